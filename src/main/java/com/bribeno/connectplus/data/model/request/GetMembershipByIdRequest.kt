/*
 * Identifies one membership to fetch by its id.
 */
package com.bribeno.connectplus.data.model.request

class GetMembershipByIdRequest(
    val membershipId: String,
)
