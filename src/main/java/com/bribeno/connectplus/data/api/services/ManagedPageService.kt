/*
 * Declares the Retrofit calls for managed pages: one page of the list at a time, or a single
 * record by id. Each suspend call returns the decoded body and throws an HttpException for any
 * non-2xx status.
 */
package com.bribeno.connectplus.data.api.services

import com.bribeno.connectplus.data.model.ApiDataResponse
import com.bribeno.connectplus.data.model.ApiPagedDataResponse
import com.bribeno.connectplus.data.model.response.ApiManagedPage
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query

interface ManagedPageService {

    /**
     * Retrofit leaves out a query parameter whose value is null, so a call with no arguments sends
     * bare paging.
     */
    @GET("managed-pages")
    @Headers("Accept: application/json")
    suspend fun getManagedPagesPage(
        @Query("page") page: Int? = null,
        @Query("per_page") perPage: Int? = null,
        @Header("x-mock-response-name") mockHeader: String? = null
    ): ApiPagedDataResponse<List<ApiManagedPage>>

    @GET("managed-pages/{managedPageId}")
    @Headers("Accept: application/json")
    suspend fun getManagedPageById(
        @Path("managedPageId") pageId: String,
        @Header("x-mock-response-name") mockHeader: String? = null
    ): ApiDataResponse<ApiManagedPage>

}
