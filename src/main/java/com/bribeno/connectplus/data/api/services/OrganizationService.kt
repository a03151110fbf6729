/*
 * Declares the single Retrofit call that lists organizations, returned whole in a data envelope.
 */
package com.bribeno.connectplus.data.api.services

import com.bribeno.connectplus.data.model.ApiDataResponse
import com.bribeno.connectplus.data.model.response.ApiOrganization
import retrofit2.http.GET
import retrofit2.http.Header

interface OrganizationService {

    /**
     * The leading slash makes Retrofit resolve this path against the base URL's host, dropping any
     * path the base URL has.
     */
    @GET("/me/organizations")
    suspend fun getOrganizations(
        @Header("x-mock-response-name") mockHeader: String? = null,
    ): ApiDataResponse<List<ApiOrganization>>

}
