/*
 * Names the membership whose addresses are requested.
 */
package com.bribeno.connectplus.data.model.request

class GetMembershipAddressesRequest(
    val membershipId: String,
)
