/*
 * Pairs a membership id with its phone-number body; this wrapper itself is not annotated
 * @Serializable.
 */
package com.bribeno.connectplus.data.model.request

class PostMembershipPhoneNumberRequest(
    val membershipId: String,
    val body: PostMembershipPhoneNumberBody
)
