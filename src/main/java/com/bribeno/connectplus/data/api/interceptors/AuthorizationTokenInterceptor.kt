/*
 * Rewrites every request's Authorization header: any existing one is removed, then a Bearer token
 * from the provider is added unless the encoded path contains /register or /login.
 */
package com.bribeno.connectplus.data.api.interceptors

import okhttp3.Interceptor
import okhttp3.Response

class AuthorizationTokenInterceptor(
    private val tokenProvider: () -> String?,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()

        request.removeHeader("Authorization")

        if (!chain.request().url.encodedPath.contains("/register") &&
            !chain.request().url.encodedPath.contains("/login")
        ) {
            val token = tokenProvider()

            // A null token leaves the request unauthenticated.
            if (token != null) {
                request.addHeader("Authorization", "Bearer $token")
            }
        }

        return chain.proceed(request.build())
    }
}
