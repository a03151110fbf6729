/*
 * Declares Retrofit calls to browse document folders, page through a folder's contents, fetch or
 * delete one document, and download a file by URL. Folder lists and content lists are paged
 * through page and per_page, and null query values are left out of the URL.
 */
package com.bribeno.connectplus.data.api.services

import com.bribeno.connectplus.data.model.ApiBaseResponse
import com.bribeno.connectplus.data.model.ApiDataResponse
import com.bribeno.connectplus.data.model.ApiPagedDataResponse
import com.bribeno.connectplus.data.model.response.ApiDocumentsDocument
import com.bribeno.connectplus.data.model.response.ApiDocumentsFolder
import com.bribeno.connectplus.data.model.response.ApiDocumentsItem
import okhttp3.ResponseBody
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface DocumentsService {

    @GET("documents/folders")
    @Headers("Accept: application/json")
    suspend fun getFolders(
        @Query("page") page: Int? = null,
        @Query("per_page") perPage: Int? = null,
        @Header("x-mock-response-name") mockHeader: String? = null,
    ): ApiPagedDataResponse<List<ApiDocumentsFolder>>

    @GET("documents/folders/{folderId}")
    @Headers("Accept: application/json")
    suspend fun getFolderInfo(
        @Path("folderId") folderId: String,
        @Header("x-mock-response-name") mockHeader: String? = null,
    ): ApiDataResponse<ApiDocumentsFolder>

    /**
     * title, sort_by and sort_direction are sent as free strings; no set of accepted values is
     * declared here.
     */
    @GET("documents/folders/{folderId}/contents")
    @Headers("Accept: application/json")
    suspend fun getFolderContents(
        @Path("folderId") folderId: String,
        @Query("page") page: Int? = null,
        @Query("per_page") perPage: Int? = null,
        @Query("title") title: String? = null,
        @Query("sort_by") sortBy: String? = null,
        @Query("sort_direction") sortDirection: String? = null,
        @Header("x-mock-response-name") mockHeader: String? = null,
    ): ApiPagedDataResponse<List<ApiDocumentsItem>>

    @GET("documents/{documentId}")
    @Headers("Accept: application/json")
    suspend fun getDocumentById(
        @Path("documentId") documentId: String,
        @Header("x-mock-response-name") mockHeader: String? = null,
    ): ApiDataResponse<ApiDocumentsDocument>

    @GET
    suspend fun downloadDocument(
        @Url url: String,
    ): ResponseBody

    /**
     * Deletion returns only the base response.
     */
    @DELETE("documents/{documentId}")
    @Headers("Accept: application/json")
    suspend fun deleteDocumentById(
        @Path("documentId") documentId: String,
        @Header("x-mock-response-name") mockHeader: String? = null,
    ): ApiBaseResponse
}
