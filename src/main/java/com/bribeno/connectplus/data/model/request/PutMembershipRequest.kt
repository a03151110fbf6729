/*
 * Pairs a membership id with a PutMembershipBody; this wrapper itself is not marked serializable.
 */
package com.bribeno.connectplus.data.model.request

class PutMembershipRequest(
    val id: String,
    val body: PutMembershipBody
)
