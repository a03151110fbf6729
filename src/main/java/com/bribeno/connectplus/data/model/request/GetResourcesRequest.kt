/*
 * Optional categories, paging, search text, and sort field and direction for listing resources.
 */
package com.bribeno.connectplus.data.model.request

class GetResourcesRequest(
    val categories: List<String>? = null,
    val page: Int? = null,
    val perPage: Int? = null,
    val query: String? = null,
    val sortBy: String? = null,
    val sortDirection: String? = null
)
