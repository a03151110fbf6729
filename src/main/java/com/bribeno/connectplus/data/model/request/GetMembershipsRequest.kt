/*
 * Optional group ids, filter, search text and paging for listing memberships.
 */
package com.bribeno.connectplus.data.model.request

class GetMembershipsRequest(
    val groups: List<String>? = null,
    val filter: String? = null,
    val query: String? = null,
    val page: Int? = null,
    val perPage: Int? = null,
)
