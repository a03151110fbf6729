/*
 * Names the membership whose groups are listed, with optional paging.
 */
package com.bribeno.connectplus.data.model.request

class GetMembershipGroupsRequest(
    val membershipId: String,
    val page: Int? = null,
    val perPage: Int? = null,
)
