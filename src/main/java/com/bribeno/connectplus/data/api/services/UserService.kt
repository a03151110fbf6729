/*
 * Declares Retrofit suspend calls for the user's profile, avatar, push notification settings and
 * account deactivation. All four profile and avatar calls return ApiUserProfile in a data
 * envelope, so a caller can update its copy of the profile from any of them. Every call asks for
 * JSON and takes an optional mock header, which Retrofit omits when it is null.
 */
package com.bribeno.connectplus.data.api.services

import com.bribeno.connectplus.data.model.ApiBaseResponse
import com.bribeno.connectplus.data.model.ApiDataResponse
import com.bribeno.connectplus.data.model.request.EmptyBody
import com.bribeno.connectplus.data.model.request.PutUserProfileBody
import com.bribeno.connectplus.data.model.response.ApiPushNotificationsSettings
import com.bribeno.connectplus.data.model.response.ApiUserProfile
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part

interface UserService {
    @GET("profile")
    @Headers("Accept: application/json")
    suspend fun getProfile(
        @Header("x-mock-response-name") mockHeader: String? = null,
    ): ApiDataResponse<ApiUserProfile>

    /**
     * The response carries the profile as the server holds it after the update.
     */
    @PUT("profile")
    @Headers("Accept: application/json")
    suspend fun putProfile(
        @Body body: PutUserProfileBody,
        @Header("x-mock-response-name") mockHeader: String? = null,
    ): ApiDataResponse<ApiUserProfile>

    @DELETE("profile/avatar")
    @Headers("Accept: application/json")
    suspend fun deleteAvatar(
        @Header("x-mock-response-name") mockHeader: String? = null,
    ): ApiDataResponse<ApiUserProfile>

    @Multipart
    @POST("profile/avatar")
    @Headers("Accept: application/json")
    suspend fun updateAvatar(
        @Part image: MultipartBody.Part,
        @Header("x-mock-response-name") mockHeader: String? = null,
    ): ApiDataResponse<ApiUserProfile>

    /**
     * Settings are sent and returned as the same type, so the response can replace the caller's
     * copy directly.
     */
    @PUT("me/settings")
    @Headers("Accept: application/json")
    suspend fun putPushNotificationsSettings(
        @Body body: ApiPushNotificationsSettings,
        @Header("x-mock-response-name") mockHeader: String? = null,
    ): ApiDataResponse<ApiPushNotificationsSettings>

    @GET("me/settings")
    @Headers("Accept: application/json")
    suspend fun getPushNotificationsSettings(
        @Header("x-mock-response-name") mockHeader: String? = null,
    ): ApiDataResponse<ApiPushNotificationsSettings>

    /**
     * The response is only the base envelope, so this call returns no data payload.
     */
    @POST("me/settings/deactivate-account")
    @Headers("Accept: application/json")
    suspend fun postDeactivateAccount(
        @Body body: EmptyBody,
        @Header("x-mock-response-name") mockHeader: String? = null,
    ): ApiBaseResponse
}
