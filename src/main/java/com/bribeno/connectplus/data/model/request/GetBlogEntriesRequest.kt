/*
 * Optional categories, paging and search text for listing blog entries.
 */
package com.bribeno.connectplus.data.model.request

class GetBlogEntriesRequest(
    val categories: List<String>? = null,
    val page: Int? = null,
    val perPage: Int? = null,
    val query: String? = null
)
