/*
 * Fetches one blog entry by its id string and wraps the repository result in a BlogEntryModel,
 * logging the id first.
 */
package com.bribeno.connectplus.domain.interactor.blogs

import com.bribeno.connectplus.data.model.request.GetBlogEntryRequest
import com.bribeno.connectplus.domain.interactor.CoroutineUseCase
import com.bribeno.connectplus.domain.model.BlogEntryModel
import com.bribeno.connectplus.domain.repository.BlogRepository
import timber.log.Timber

class GetBlogEntryUseCase(
    private val blogRepository: BlogRepository
) : CoroutineUseCase<String, BlogEntryModel>() {

    override suspend fun execute(params: String): BlogEntryModel {
        Timber.tag("UseCase").i("Get blog entry id: $params")
        // The id goes into the request unchanged. No check is made here for an empty or blank id.
        return BlogEntryModel(
            blogRepository.getBlogEntryById(
                GetBlogEntryRequest(
                    id = params
                )
            )
        )
    }
}
