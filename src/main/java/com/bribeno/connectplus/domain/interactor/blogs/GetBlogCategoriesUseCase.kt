/*
 * Fetches all blog categories from the repository with a default request and turns each returned
 * item into a BlogCategoryModel. The call is logged first, and the use case takes no parameters.
 */
package com.bribeno.connectplus.domain.interactor.blogs

import com.bribeno.connectplus.data.model.request.GetBlogCategoriesRequest
import com.bribeno.connectplus.domain.interactor.CoroutineUseCase
import com.bribeno.connectplus.domain.model.BlogCategoryModel
import com.bribeno.connectplus.domain.repository.BlogRepository
import timber.log.Timber

class GetBlogCategoriesUseCase(
    private val blogRepository: BlogRepository
) : CoroutineUseCase<Unit, List<BlogCategoryModel>>() {

    override suspend fun execute(params: Unit): List<BlogCategoryModel> {
        Timber.tag("UseCase").i("Get blog categories")
        return blogRepository.getBlogCategories(
            GetBlogCategoriesRequest()
        )
            .map {
                // The order follows whatever the repository returns. An empty result gives an
                // empty list.
                BlogCategoryModel(it)
            }
    }
}
