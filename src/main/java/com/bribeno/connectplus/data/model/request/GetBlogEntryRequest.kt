/*
 * Identifies one blog entry to fetch by its id.
 */
package com.bribeno.connectplus.data.model.request

class GetBlogEntryRequest(
    val id: String
)
