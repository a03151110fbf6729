/*
 * Optional filters, search text and paging for listing groups.
 */
package com.bribeno.connectplus.data.model.request

class GetGroupsRequest(
    val forCalendarEvents: Boolean? = null,
    val selfAssignable: Boolean? = null,
    val query: String? = null,
    val page: Int? = null,
    val perPage: Int? = null,
)
