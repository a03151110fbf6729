/*
 * Loads one page of blog entries, optionally filtered by categories and a search query, and
 * converts each entry into a BlogEntryModel. Params carries the filter, and the repository
 * response is unwrapped through its data field before mapping.
 */
package com.bribeno.connectplus.domain.interactor.blogs

import com.bribeno.connectplus.data.model.request.GetBlogEntriesRequest
import com.bribeno.connectplus.domain.interactor.CoroutineUseCase
import com.bribeno.connectplus.domain.model.BlogCategoryModel
import com.bribeno.connectplus.domain.model.BlogEntryModel
import com.bribeno.connectplus.domain.repository.BlogRepository
import timber.log.Timber

class GetBlogEntriesUseCase(private val blogRepository: BlogRepository) : CoroutineUseCase<GetBlogEntriesUseCase.Params, List<BlogEntryModel>>() {
    override suspend fun execute(params: Params): List<BlogEntryModel> {
        // When categories is null, the log prints null rather than an empty list.
        Timber.tag("UseCase").i("Get blog entries { categories = ${params.categories?.map { it.slug }} page = ${params.page} }")
        return blogRepository.getBlogEntries(
            GetBlogEntriesRequest(
                categories = params.categories?.map { it.id },
                page = params.page,
                perPage = params.perPage,
                query = params.query
            )
        ).data.map { BlogEntryModel(it) }
    }
    /**
     * Only page is required. The other fields default to null and are passed through unchanged.
     */
    class Params(val categories: List<BlogCategoryModel>? = null, val page: Int, val perPage: Int? = null, val query: String? = null)
}
