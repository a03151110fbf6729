/*
 * Serializable holder of four integer paging counters, carried inside Meta's pagination property.
 */
package com.bribeno.connectplus.data.model

import kotlinx.serialization.Serializable

@Serializable
class Pagination(
    val current_page: Int,
    val per_page: Int,
    val total: Int,
    val total_pages: Int
)
