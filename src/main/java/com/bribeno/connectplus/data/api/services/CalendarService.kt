/*
 * Declares Retrofit calls to read, list, create, update and delete calendar events. Create and
 * update send the event as a MultipartBody built by the caller rather than as JSON. Reads and
 * writes return the event wrapped in ApiDataResponse, and the list comes back as a paged response.
 * Delete returns only ApiBaseResponse.
 */
package com.bribeno.connectplus.data.api.services

import com.bribeno.connectplus.data.model.ApiBaseResponse
import com.bribeno.connectplus.data.model.ApiDataResponse
import com.bribeno.connectplus.data.model.ApiPagedDataResponse
import com.bribeno.connectplus.data.model.response.ApiCalendarEvent
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface CalendarService {
    /**
     * String values meant for the orderBy argument of getCalendarEvents, which sends them as
     * order_by; the parameter itself accepts any string.
     */
    companion object {
        const val EVENT_ORDER_BY_LOCATION = "location"
        const val EVENT_ORDER_BY_START_DATE = "start_date"
        const val EVENT_ORDER_BY_END_DATE = "end_date"
        const val EVENT_ORDER_BY_TITLE = "title"
        const val EVENT_ORDER_BY_CREATED_AT = "created_at"
    }

    // Calendar Events

    @GET("calendar-events/{calendarEventId}")
    @Headers("Accept: application/json")
    suspend fun getCalendarEvent(
        @Path("calendarEventId") calendarEventId: String,
        @Header("x-mock-response-name") mockHeader: String? = null,
    ): ApiDataResponse<ApiCalendarEvent>

    /**
     * Null arguments are left out of the query, but timezone is a non-null Boolean, so every call
     * sends timezone=false unless true is passed.
     */
    @GET("calendar-events")
    @Headers("Accept: application/json")
    suspend fun getCalendarEvents(
        @Query("start") startDate: String? = null,
        @Query("end") endDate: String? = null,
        @Query("featured") featured: Boolean? = null,
        @Query("order_by") orderBy: String? = null,
        @Query("page") page: Int? = null,
        @Query("per_page") per_page: Int? = null,
        @Query("timezone") timezone: Boolean = false,
        @Header("x-mock-response-name") mockHeader: String? = null,
    ): ApiPagedDataResponse<List<ApiCalendarEvent>>

    @POST("calendar-events")
    @Headers("Accept: application/json")
    suspend fun postCalendarEvent(
        @Body body: MultipartBody,
        @Header("x-mock-response-name") mockHeader: String? = null,
    ): ApiDataResponse<ApiCalendarEvent>

    /**
     * Updates POST to the event's own path instead of using PUT, and reuse the multipart form of
     * postCalendarEvent.
     */
    @POST("calendar-events/{calendarEventId}")
    @Headers("Accept: application/json")
    suspend fun putCalendarEvent(
        @Path("calendarEventId") calendarEventId: String,
        @Body body: MultipartBody,
        @Header("x-mock-response-name") mockHeader: String? = null,
    ): ApiDataResponse<ApiCalendarEvent>

    /**
     * Returns only the base response, with no event data.
     */
    @DELETE("calendar-events/{calendarEventId}")
    @Headers("Accept: application/json")
    suspend fun deleteCalendarEvent(
        @Path("calendarEventId") calendarEventId: String,
        @Header("x-mock-response-name") mockHeader: String? = null,
    ): ApiBaseResponse
}
