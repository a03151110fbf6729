/*
 * Pairs the membership and emergency contact ids with the serializable update body.
 */
package com.bribeno.connectplus.data.model.request

class PutMembershipEmergencyContactRequest(
    val membershipId: String,
    val emergencyContactId: String,
    val body: PutMembershipEmergencyContactBody
)
