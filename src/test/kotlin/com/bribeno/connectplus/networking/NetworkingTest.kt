/*
 * Tests of the HTTP layer against a MockWebServer. service() builds an OkHttpClient with the token
 * and organization interceptors, each fed by a lambda returning the given value, and wraps it in a
 * Retrofit OrganizationService based at the server's /api/ path. Each test enqueues one canned
 * response, makes the call, and reads the request back with takeRequest to check its path and
 * headers. The last two tests cover error mapping: a body that fails decoding becomes
 * UnexpectedResponse, and the ClientOrigin flags follow the API status string.
 */
package com.bribeno.connectplus.networking

import android.app.Application
import com.bribeno.connectplus.data.api.interceptors.AuthorizationTokenInterceptor
import com.bribeno.connectplus.data.api.interceptors.OrganizationInterceptor
import com.bribeno.connectplus.data.api.services.OrganizationService
import com.bribeno.connectplus.domain.errors.RemoteApiServiceError
import com.bribeno.connectplus.domain.model.ApiErrors
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetworkingTest {
    private val server = MockWebServer()
    /**
     * ignoreUnknownKeys lets responses carry fields the models do not declare; a missing required
     * field still fails decoding, as the malformed-body test relies on.
     */
    private val json = Json { ignoreUnknownKeys = true }

    @After
    fun tearDown() = server.shutdown()

    private fun service(token: String?, organizationId: String?): OrganizationService {
        val client = OkHttpClient.Builder()
            .addInterceptor(AuthorizationTokenInterceptor { token })
            .addInterceptor(OrganizationInterceptor { organizationId })
            .build()
        // The base URL ends in /api/, yet the organizations request arrives at /me/organizations,
        // so that endpoint's path resolves from the server root.
        return RetrofitBuilder(server.url("/api/").toString(), client, json).create(OrganizationService::class.java)
    }

    @Test
    fun organizationsAreReadFromTheRootWithBearerTokenAndOrganizationHeaders() = runBlocking {
        server.enqueue(MockResponse().setBody("""{"data":[{"id":"o1","name":"Union"}]}"""))
        val organizations = service("tok", "o1").getOrganizations().data
        assertEquals("Union", organizations.single().name)
        val request = server.takeRequest()
        assertEquals("/me/organizations", request.path)
        // The token is sent with a "Bearer " prefix, while the organization id is sent unchanged.
        assertEquals("Bearer tok", request.getHeader("Authorization"))
        assertEquals("o1", request.getHeader("Organization"))
    }

    @Test
    fun withoutTokenOrOrganizationNoHeadersAreSent() = runBlocking {
        server.enqueue(MockResponse().setBody("""{"data":[]}"""))
        service(null, null).getOrganizations()
        val request = server.takeRequest()
        // When the lambdas return null, the interceptors leave the headers out entirely rather
        // than sending them empty.
        assertNull(request.getHeader("Authorization"))
        assertNull(request.getHeader("Organization"))
    }

    @Test
    fun aMalformedBodyIsAnUnexpectedResponse() = runBlocking {
        // The item has no "id", so decoding fails even though unknown keys are ignored.
        server.enqueue(MockResponse().setBody("""{"data":[{"name":"no id"}]}"""))
        val error = runCatching { service("tok", null).getOrganizations() }.exceptionOrNull()!!
        // transform maps the decoding failure to UnexpectedResponse; the next check shows any
        // other throwable comes back as the same object.
        assertEquals(RemoteApiServiceError.UnexpectedResponse, SerializationErrorTransformer.transform(error))
        val other = IllegalStateException()
        assertEquals(other, SerializationErrorTransformer.transform(other))
    }

    @Test
    fun clientErrorsKnowTheirStatuses() {
        // Only the ApiErrors status varies between cases; the three boolean arguments stay fixed.
        fun origin(status: String?) = RemoteApiServiceError.ClientOrigin(false, false, true, ApiErrors(status))
        assertTrue(origin("no_user_by_phone_number").isNoUserByPhoneNumber)
        assertTrue(origin("sms_confirmation_required").isSmsConfirmationRequired)
        assertTrue(origin("deactivated_account").isDeactivatedAccount)
        val plain = origin(null)
        // A null status sets none of the three flags.
        assertFalse(plain.isNoUserByPhoneNumber || plain.isSmsConfirmationRequired || plain.isDeactivatedAccount)
        // The JSON "message" key is read as errorMessage, and "errors" as a map from field name to
        // its list of messages.
        val decoded = json.decodeFromString(ApiErrors.serializer(), """{"status":"x","message":"Bad","errors":{"phone":["wrong"]}}""")
        assertEquals("Bad", decoded.errorMessage)
        assertEquals(listOf("wrong"), decoded.errors!!["phone"])
    }
}
