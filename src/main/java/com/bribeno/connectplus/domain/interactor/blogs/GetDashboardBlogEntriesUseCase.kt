/*
 * Fetches the blog entries shown on the dashboard with perPage set to three, leaving out any
 * category, page or query filter. Each entry is mapped to a BlogEntryModel.
 */
package com.bribeno.connectplus.domain.interactor.blogs

import com.bribeno.connectplus.data.model.request.GetBlogEntriesRequest
import com.bribeno.connectplus.domain.interactor.CoroutineUseCase
import com.bribeno.connectplus.domain.model.BlogEntryModel
import com.bribeno.connectplus.domain.repository.BlogRepository
import timber.log.Timber

class GetDashboardBlogEntriesUseCase(private val blogRepository: BlogRepository) : CoroutineUseCase<Unit, List<BlogEntryModel>>() {
    override suspend fun execute(params: Unit): List<BlogEntryModel> {
        Timber.tag("UseCase").i("Get dashboard blog entries")
        return blogRepository.getBlogEntries(
            GetBlogEntriesRequest(
                perPage = 3
            )
        ).data.map { BlogEntryModel(it) }
    }
}
