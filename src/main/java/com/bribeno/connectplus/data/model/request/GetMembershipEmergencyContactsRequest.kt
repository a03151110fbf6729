/*
 * Names the membership whose emergency contacts are requested.
 */
package com.bribeno.connectplus.data.model.request

class GetMembershipEmergencyContactsRequest(
    val membershipId: String,
)
