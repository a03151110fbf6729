/*
 * Declares the Retrofit calls for push notifications: a paged list that can be narrowed by
 * category, a fetch by id, a create, and a mark-as-read call whose targets travel in the request
 * body. Reads and the create return records in a data envelope. Mark-as-read returns only the base
 * envelope, so the caller gets no updated notification back.
 */
package com.bribeno.connectplus.data.api.services

import com.bribeno.connectplus.data.model.ApiBaseResponse
import com.bribeno.connectplus.data.model.ApiDataResponse
import com.bribeno.connectplus.data.model.ApiPagedDataResponse
import com.bribeno.connectplus.data.model.request.MarkNotificationAsReadBody
import com.bribeno.connectplus.data.model.request.PostNotificationBody
import com.bribeno.connectplus.data.model.response.ApiNotification
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface NotificationService {

    /**
     * Uses a fixed path with no id. Which notifications to mark is carried entirely by the body.
     */
    @PUT("push-notifications/mark-as-read")
    @Headers("Accept: application/json")
    suspend fun markNotificationAsRead(
        @Body body: MarkNotificationAsReadBody,
        @Header("x-mock-response-name") mockHeader: String? = null
    ): ApiBaseResponse

    @GET("push-notifications/{notification_id}")
    @Headers("Accept: application/json")
    suspend fun getNotificationById(
        @Path("notification_id") notificationId: String,
        @Header("x-mock-response-name") mockHeader: String? = null
    ): ApiDataResponse<ApiNotification>

    /**
     * Null category, page or per_page values are omitted from the query string. For example,
     * getNotifications(page = 1) sends only page=1.
     */
    @GET("push-notifications")
    @Headers("Accept: application/json")
    suspend fun getNotifications(
        @Query("category") category: String? = null,
        @Query("page") page: Int? = null,
        @Query("per_page") perPage: Int? = null,
        @Header("x-mock-response-name") mockHeader: String? = null
    ): ApiPagedDataResponse<List<ApiNotification>>

    /**
     * Returns the created notification in the data envelope.
     */
    @POST("push-notifications")
    @Headers("Accept: application/json")
    suspend fun postNotification(
        @Body body: PostNotificationBody,
        @Header("x-mock-response-name") mockHeader: String? = null
    ): ApiDataResponse<ApiNotification>

}
