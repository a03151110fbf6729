/*
 * Adds an Organization header holding the provider's current id to each request; when the provider
 * returns null, the request is passed on unchanged.
 */
package com.bribeno.connectplus.data.api.interceptors

import okhttp3.Interceptor
import okhttp3.Response

class OrganizationInterceptor(
    private val organizationIdProvider: () -> String?,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val organizationId = organizationIdProvider()
            ?: return chain.proceed(chain.request())

        val request = chain.request()
            .newBuilder()
            .addHeader("Organization", organizationId)
            .build()

        return chain.proceed(request)
    }
}
