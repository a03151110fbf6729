/*
 * Holds a resource in domain form, which the companion invoke builds from an ApiResource.
 */
package com.bribeno.connectplus.domain.model

import com.bribeno.connectplus.data.model.response.ApiResource

data class ResourceModel(
    val id: String,
    val category: ResourceCategoryModel?,
    val content: String?,
    val icon: String?,
    val heroImage: String?,
    val resourceType: ResourceType,
    val subtitle: String?,
    val title: String?,
    val url: String?,
) {
    companion object {
        /**
         * The category id copies the slug, and a null title falls back to it. The icon reuses
         * hero_image only when it is non-empty and not an SVG, so "x.svg" gives a null icon while
         * heroImage keeps the value. A _type other than Page or Link throws, and subtitle is
         * always null.
         */
        operator fun invoke(
            api: ApiResource,
        ) = ResourceModel(
            id = api.id,
            category = ResourceCategoryModel(
                id = api.category.slug,
                title = api.category.title ?: api.category.slug,
                slug = api.category.slug,
            ),
            content = api.content,
            icon = api.hero_image.takeUnless { it.isNullOrEmpty() || it.endsWith(".svg") },
            heroImage = api.hero_image,
            resourceType = when (val type = api._type) {
                "Page" -> ResourceType.PAGE
                "Link" -> ResourceType.LINK
                else -> throw Exception("Unknown _type: $type for resource with id: ${api.id}")
            },
            subtitle = null,
            title = api.title,
            url = api.url,
        )
    }
}
