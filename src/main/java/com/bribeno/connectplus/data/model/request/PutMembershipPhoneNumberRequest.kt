/*
 * Pairs the membership and phone number ids with the serializable update body.
 */
package com.bribeno.connectplus.data.model.request

class PutMembershipPhoneNumberRequest(
    val membershipId: String,
    val phoneNumberId: String,
    val body: PutMembershipPhoneNumberBody
)
