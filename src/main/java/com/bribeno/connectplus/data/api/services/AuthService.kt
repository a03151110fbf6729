/*
 * Declares the Retrofit calls for register, login, auth-code verification, security questions,
 * logout, user lookup by email and phone linking. Each method is a suspend call that sends JSON
 * and parses the reply into the named model. Each also takes an optional x-mock-response-name
 * header, which Retrofit omits when null and MockInterceptor reads to pick a canned reply. Login
 * is two steps: register or login returns an ApiAuthCodeResponse, then getToken posts to
 * login/{authCodeId} and gets an ApiTokenResponse back.
 */
package com.bribeno.connectplus.data.api.services

import com.bribeno.connectplus.data.model.ApiBaseResponse
import com.bribeno.connectplus.data.model.ApiDataResponse
import com.bribeno.connectplus.data.model.request.PostLinkUserPhoneNumberBody
import com.bribeno.connectplus.data.model.request.PostLinkUserPhoneNumberWithConfirmationBody
import com.bribeno.connectplus.data.model.request.PostLocateUserViaEmailBody
import com.bribeno.connectplus.data.model.request.PostLoginAuthCodeBody
import com.bribeno.connectplus.data.model.request.PostLoginBody
import com.bribeno.connectplus.data.model.request.PostLogoutBody
import com.bribeno.connectplus.data.model.request.PostRegisterBody
import com.bribeno.connectplus.data.model.request.PostVerifyAuthCodeBody
import com.bribeno.connectplus.data.model.response.ApiAuthCodeResponse
import com.bribeno.connectplus.data.model.response.ApiConfirmationToken
import com.bribeno.connectplus.data.model.response.ApiLocateUserViaEmailResponse
import com.bribeno.connectplus.data.model.response.ApiSecurityQuestion
import com.bribeno.connectplus.data.model.response.ApiTokenResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface AuthService {
    /**
     * The register and login paths contain /register and /login, so AuthorizationTokenInterceptor
     * sends them with no Authorization header.
     */
    @POST("register")
    @Headers("Accept: application/json")
    suspend fun register(
        @Body body: PostRegisterBody,
        @Header("x-mock-response-name") mockHeader: String? = null,
    ): ApiAuthCodeResponse

    @POST("login")
    @Headers("Accept: application/json")
    suspend fun login(
        @Body body: PostLoginBody,
        @Header("x-mock-response-name") mockHeader: String? = null,
    ): ApiAuthCodeResponse

    /**
     * An encoded path ending in /login/abc still contains /login, so this request also goes out
     * without Authorization, even when a token is stored.
     */
    @POST("login/{authCodeId}")
    @Headers("Accept: application/json")
    suspend fun getToken(
        @Path("authCodeId") authCodeId: String,
        @Body body: PostLoginAuthCodeBody,
        @Header("x-mock-response-name") mockHeader: String? = null,
    ): ApiTokenResponse

    @POST("auth-codes/{authCodeId}/verify")
    @Headers("Accept: application/json")
    suspend fun postVerifyAuthCode(
        @Path("authCodeId") authCodeId: String,
        @Body request: PostVerifyAuthCodeBody,
        @Header("x-mock-response-name") mockHeader: String? = null,
    ): ApiConfirmationToken

    @GET("security-questions")
    @Headers("Accept: application/json")
    suspend fun getSecurityQuestions(
        @Header("x-mock-response-name") mockHeader: String? = null,
    ): ApiDataResponse<List<ApiSecurityQuestion>>

    /**
     * By contrast, /logout does not contain /login, so logout carries the stored Bearer token if
     * there is one.
     */
    @POST("logout")
    @Headers("Accept: application/json")
    suspend fun logout(
        @Body body: PostLogoutBody,
        @Header("x-mock-response-name") mockHeader: String? = null,
    ): ApiBaseResponse

    /**
     * Shares its endpoint with postLinkUserPhoneNumberWithConfirmation; which request the server
     * sees depends only on the body type sent.
     */
    @POST("user/link-phone-number")
    @Headers("Accept: application/json")
    suspend fun postLinkUserPhoneNumber(
        @Body body: PostLinkUserPhoneNumberBody,
        @Header("x-mock-response-name") mockHeader: String? = null,
    ): ApiAuthCodeResponse

    /**
     * Declared as Any, so the reply reaches callers untyped.
     */
    @POST("user/link-phone-number")
    @Headers("Accept: application/json")
    suspend fun postLinkUserPhoneNumberWithConfirmation(
        @Body body: PostLinkUserPhoneNumberWithConfirmationBody,
        @Header("x-mock-response-name") mockHeader: String? = null,
    ): Any

    @POST("user/via-email")
    @Headers("Accept: application/json")
    suspend fun locateUserViaEmail(
        @Body body: PostLocateUserViaEmailBody,
        @Header("x-mock-response-name") mockHeader: String? = null,
    ): ApiLocateUserViaEmailResponse
}
