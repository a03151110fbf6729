/*
 * Answers every request locally instead of calling chain.proceed. The URL and the
 * x-mock-response-name header are passed to MockHelper, and its code, message and JSON text become
 * an HTTP/2 application/json response.
 */
package com.bribeno.connectplus.data.api.interceptors

import com.bribeno.connectplus.data.api.MockHelper
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

class MockInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val url = chain.request().url.toUri().toString()
        val mockHeader = chain.request().header("x-mock-response-name")
        val response = MockHelper.getMockResponse(url, mockHeader)

        // Interceptors placed after this one never run, because the chain is never continued.
        return Response.Builder().request(chain.request())
            .code(response.code)
            .protocol(Protocol.HTTP_2)
            .message(response.message)
            .body(response.json.toByteArray().toResponseBody("application/json".toMediaTypeOrNull()))
            .addHeader("content-type", "application/json")
            .build()
    }
}
