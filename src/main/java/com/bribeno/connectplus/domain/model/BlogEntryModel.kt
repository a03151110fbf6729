/*
 * Builds a display-ready blog entry from an ApiBlogEntry, substituting empty strings for a missing
 * body or title and reformatting the publication date.
 */
package com.bribeno.connectplus.domain.model

import com.bribeno.connectplus.data.model.response.ApiBlogEntry
import com.bribeno.connectplus.utils.DateUtils
import com.bribeno.connectplus.utils.SizeInt

data class BlogEntryModel(
    val id: String,
    val body: String,
    val categories: List<String>?,
    val categoriesText: String?,
    val imageUrl: String?,
    val imageSize: SizeInt?,
    val title: String,
    val publishDate: String?

){
    companion object {

        private const val PUBLISH_DATE_FORMAT = "dd MMMM, yyyy"

        /**
         * Categories stay null when the response has none; otherwise their titles fill both the
         * list and the comma-joined text, so titles A and B give "A, B".
         */
        operator fun invoke(api : ApiBlogEntry) = BlogEntryModel(
            id = api.id,
            body = api.body ?: "",
            categories = api.categories?.data?.map { it.title },
            categoriesText = api.categories?.data?.joinToString(", ") { it.title },
            imageUrl = api.hero_image,
            imageSize = api.hero_image_size?.let {
                // A size is built only when the response carries a hero image size; otherwise
                // imageSize is null.
                SizeInt(
                    width = it.width,
                    height = it.height
                )
            },
            title = api.title ?: "",
            publishDate = api.publication_date?.let { DateUtils.formattedString(DateUtils.parseApiDateTime(it), PUBLISH_DATE_FORMAT) }
        )

    }
}
