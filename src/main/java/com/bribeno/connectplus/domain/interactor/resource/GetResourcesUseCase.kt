/*
 * Fetches one page of resources, optionally filtered by categories and a search query, and
 * optionally sorted. The parameters are logged and turned into a request of plain strings and
 * numbers, which is sent to the resource repository. The data of the paged reply is mapped to
 * domain models.
 */
package com.bribeno.connectplus.domain.interactor.resource

import com.bribeno.connectplus.data.model.request.GetResourcesRequest
import com.bribeno.connectplus.domain.interactor.CoroutineUseCase
import com.bribeno.connectplus.domain.model.ResourceCategoryModel
import com.bribeno.connectplus.domain.model.ResourceModel
import com.bribeno.connectplus.domain.model.ResourcesSortBy
import com.bribeno.connectplus.domain.model.sortDirection
import com.bribeno.connectplus.domain.repository.ResourceRepository
import timber.log.Timber

class GetResourcesUseCase constructor(
    private val resourceRepository: ResourceRepository
) : CoroutineUseCase<GetResourcesUseCase.Params, List<ResourceModel>>() {
    override suspend fun execute(params: Params): List<ResourceModel> {
        Timber.tag("UseCase").i(
            "Get resources { " +
                    "categories = ${params.categories?.map(ResourceCategoryModel::slug)} " +
                    "page = ${params.page} " +
                    "}"
        )

        // Categories are sent by slug, and both sort fields come from sortBy. With no sortBy
        // neither sort field is set, and with no categories the filter stays null rather than
        // empty.
        val request = GetResourcesRequest(
            categories = params.categories?.map(ResourceCategoryModel::slug),
            page = params.page,
            perPage = params.perPage,
            query = params.query,
            sortBy = params.sortBy?.key,
            sortDirection = params.sortBy?.sortDirection()?.key
        )
        return resourceRepository.getResources(request).data.map(ResourceModel::invoke)
    }

    data class Params(
        val categories: List<ResourceCategoryModel>? = null,
        val page: Int,
        val perPage: Int? = null,
        val query: String? = null,
        val sortBy: ResourcesSortBy? = null
    )
}
