/*
 * Adapts resource queries from the domain interface to ResourcesService: category lists, paged
 * resource searches, and single resources looked up by page or link id. Each call runs in
 * managedExecution and passes a mock name MockHelper derives from the request. Category and
 * single-resource calls unwrap the data payload, while the search keeps the paged envelope.
 */
package com.bribeno.connectplus.data.repository

import com.bribeno.connectplus.data.api.MockHelper
import com.bribeno.connectplus.data.api.managedExecution
import com.bribeno.connectplus.data.api.services.ResourcesService
import com.bribeno.connectplus.data.model.ApiPagedDataResponse
import com.bribeno.connectplus.data.model.request.GetResourceCategoriesRequest
import com.bribeno.connectplus.data.model.request.GetResourceLinkRequest
import com.bribeno.connectplus.data.model.request.GetResourcePageRequest
import com.bribeno.connectplus.data.model.request.GetResourcesRequest
import com.bribeno.connectplus.data.model.response.ApiResource
import com.bribeno.connectplus.data.model.response.ApiResourceCategory
import com.bribeno.connectplus.domain.repository.ResourceRepository

class ResourceRepositoryImpl(
    private val api: ResourcesService,
) : ResourceRepository {

    /**
     * A throwaway GetResourceCategoriesRequest is built only to obtain its mock name.
     */
    override suspend fun getResourceCategories(): List<ApiResourceCategory> =
        managedExecution { api.getResourceCategories(MockHelper.getMockNameForRequest(GetResourceCategoriesRequest())).data }

    override suspend fun getResources(request: GetResourcesRequest): ApiPagedDataResponse<List<ApiResource>> =
        managedExecution {
            // Categories are joined into one comma-separated argument, so [news, events] becomes
            // "news,events", and a null list stays null. The page is shifted up by one, so page 0
            // is sent as 1. The remaining filters pass through unchanged.
            api.getResources(
                request.categories?.joinToString(","),
                request.page?.let { it + 1 },
                request.perPage,
                request.query,
                request.sortBy,
                request.sortDirection,
                MockHelper.getMockNameForRequest(request)
            )
        }

    override suspend fun getPageResourceById(request: GetResourcePageRequest): ApiResource =
        managedExecution { api.getResourcePageById(request.pageId, MockHelper.getMockNameForRequest(request)).data }

    override suspend fun getLinkResourceById(request: GetResourceLinkRequest): ApiResource =
        managedExecution { api.getResourceLinkById(request.linkId, MockHelper.getMockNameForRequest(request)).data }
}
