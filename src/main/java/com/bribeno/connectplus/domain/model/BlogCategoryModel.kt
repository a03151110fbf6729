/*
 * Maps an ApiBlogCategory response into a domain model, copying id, title and slug unchanged.
 */
package com.bribeno.connectplus.domain.model

import com.bribeno.connectplus.data.model.response.ApiBlogCategory

data class BlogCategoryModel (
     val id: String,
     val title: String,
     val slug: String
) {
    companion object {

        /**
         * Companion invoke lets callers write BlogCategoryModel(api) as if calling a constructor.
         */
        operator fun invoke(api : ApiBlogCategory) = BlogCategoryModel(
            id = api.id,
            title = api.title,
            slug = api.slug
        )

    }
}
