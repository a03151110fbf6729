/*
 * A resource's category: its id, display title and slug.
 */
package com.bribeno.connectplus.domain.model

data class ResourceCategoryModel(
    val id: String,
    val title: String,
    val slug: String,
)
