/*
 * Decoded with kotlinx.serialization; _type, id and category must be present, while other fields
 * default to null when missing.
 */
package com.bribeno.connectplus.data.model.response

import kotlinx.serialization.Serializable

@Serializable
class ApiResource(
    val _type: String,
    val id: String,
    val title: String? = null,
    val hero_image: String? = null,
    val url: String? = null,
    val content: String? = null,
    val icon: String? = null,
    val category: ApiResourceCategory
)
