package com.bribeno.connectplus.data.api

/**
 * Names the saved example a mock server answers a request with (header `x-mock-response-name`).
 * This build talks to the real backend: no request names a mock.
 */
object MockHelper {

    class MockResponse(val code: Int, val message: String, val json: String)

    fun getMockNameForRequest(request: Any): String? = null

    fun getMockResponse(url: String, mockHeader: String?): MockResponse =
        MockResponse(404, "No mock response '$mockHeader' for $url", "{}")
}
