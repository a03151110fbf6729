/*
 * Declares resource reads: all categories with no request, a paged resource list, and a single
 * resource fetched either as a link or as a page.
 */
package com.bribeno.connectplus.domain.repository

import com.bribeno.connectplus.data.model.ApiPagedDataResponse
import com.bribeno.connectplus.data.model.request.GetResourceLinkRequest
import com.bribeno.connectplus.data.model.request.GetResourcePageRequest
import com.bribeno.connectplus.data.model.request.GetResourcesRequest
import com.bribeno.connectplus.data.model.response.ApiResource
import com.bribeno.connectplus.data.model.response.ApiResourceCategory

interface ResourceRepository {
    suspend fun getResourceCategories(): List<ApiResourceCategory>
    suspend fun getResources(request: GetResourcesRequest): ApiPagedDataResponse<List<ApiResource>>
    /**
     * Link and page lookups take different request types, yet both return ApiResource.
     */
    suspend fun getLinkResourceById(request: GetResourceLinkRequest): ApiResource
    suspend fun getPageResourceById(request: GetResourcePageRequest): ApiResource
}
