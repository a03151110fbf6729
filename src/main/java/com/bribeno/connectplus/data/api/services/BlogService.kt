/*
 * Declares read-only Retrofit calls for blog categories, a single entry by id and a paged,
 * filterable list of entries; each call accepts the optional mock-response header.
 */
package com.bribeno.connectplus.data.api.services

import com.bribeno.connectplus.data.model.ApiDataResponse
import com.bribeno.connectplus.data.model.ApiPagedDataResponse
import com.bribeno.connectplus.data.model.response.ApiBlogCategory
import com.bribeno.connectplus.data.model.response.ApiBlogEntry
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query

interface BlogService {

    // Blog Entries

    @GET("blog/categories")
    @Headers("Accept: application/json")
    suspend fun getBlogCategories(
        @Header("x-mock-response-name") mockHeader: String? = null,
    ): ApiDataResponse<List<ApiBlogCategory>>

    /**
     * blogId is percent-encoded before it fills the path.
     */
    @GET("blog/entries/{blogId}")
    @Headers("Accept: application/json")
    suspend fun getBlogEntry(
        @Path("blogId") blogId: String,
        @Header("x-mock-response-name") mockHeader: String? = null,
    ): ApiDataResponse<ApiBlogEntry>

    @GET("blog/entries")
    @Headers("Accept: application/json")
    suspend fun getBlogEntries(
        @Query("categories") categories: String? = null,
        @Query("page") page: Int? = null,
        @Query("per_page") perPage: Int? = null,
        @Query("title") title: String? = null,
        @Header("x-mock-response-name") mockHeader: String? = null,
    ): ApiPagedDataResponse<List<ApiBlogEntry>>
}
