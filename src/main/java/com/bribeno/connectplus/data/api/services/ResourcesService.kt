/*
 * Declares Retrofit suspend calls for resources: a paged, filterable list, a lookup of one link or
 * one page by UUID, and the category list. Every call sends a JSON Accept header and takes an
 * optional x-mock-response-name header. Retrofit leaves out null query values and null headers, so
 * calling with the defaults sends a bare request.
 */
package com.bribeno.connectplus.data.api.services

import com.bribeno.connectplus.data.model.ApiDataResponse
import com.bribeno.connectplus.data.model.ApiPagedDataResponse
import com.bribeno.connectplus.data.model.response.ApiResource
import com.bribeno.connectplus.data.model.response.ApiResourceCategory
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query

interface ResourcesService {
    /**
     * The list comes in the paged envelope, and any of the six query values may be left null to
     * skip that filter or sort.
     */
    @GET("resources")
    @Headers("Accept: application/json")
    suspend fun getResources(
        @Query("categories") categories: String? = null,
        @Query("page") page: Int? = null,
        @Query("per_page") perPage: Int? = null,
        @Query("title") title: String? = null,
        @Query("sort_by") sortBy: String? = null,
        @Query("sort_direction") sortDirection: String? = null,
        @Header("x-mock-response-name") mockHeader: String? = null,
    ): ApiPagedDataResponse<List<ApiResource>>

    /**
     * Links and pages both return ApiResource, so the caller must pick the endpoint that matches
     * the resource's kind.
     */
    @GET("resources/links/{linkUuid}")
    @Headers("Accept: application/json")
    suspend fun getResourceLinkById(
        @Path("linkUuid") linkUuid: String,
        @Header("x-mock-response-name") mockHeader: String? = null,
    ): ApiDataResponse<ApiResource>

    @GET("resources/pages/{pageUuid}")
    @Headers("Accept: application/json")
    suspend fun getResourcePageById(
        @Path("pageUuid") pageUuid: String,
        @Header("x-mock-response-name") mockHeader: String? = null,
    ): ApiDataResponse<ApiResource>

    /**
     * Categories come in the plain data envelope with no paging.
     */
    @GET("resources/categories")
    @Headers("Accept: application/json")
    suspend fun getResourceCategories(
        @Header("x-mock-response-name") mockHeader: String? = null,
    ): ApiDataResponse<List<ApiResourceCategory>>
}
