/*
 * Serializable blog entry in which only id is required, and every other field becomes null when
 * missing.
 */
package com.bribeno.connectplus.data.model.response

import com.bribeno.connectplus.data.model.ApiDataResponse
import kotlinx.serialization.Serializable

/**
 * Categories come wrapped in an ApiDataResponse, not as a bare list.
 */
@Serializable
class ApiBlogEntry(
    val id: String,
    val body: String? = null,
    val body_short: String? = null,
    val hero_image: String? = null,
    val hero_image_size: ApiImageSize? = null,
    val title: String? = null,
    val publication_date: String? = null,
    val categories: ApiDataResponse<List<ApiBlogCategory>>? = null,
)
