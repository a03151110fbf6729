/*
 * Names the membership whose phone numbers are requested.
 */
package com.bribeno.connectplus.data.model.request

class GetMembershipPhoneNumbersRequest(
    val membershipId: String,
)
