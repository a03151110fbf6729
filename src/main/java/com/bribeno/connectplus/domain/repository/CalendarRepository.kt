/*
 * Declares calendar access along two paths: create, read, update and delete of server events
 * through request objects that return ApiCalendarEvent, and device-calendar work through a
 * ContentResolver the caller supplies. Listing server events is paged.
 */
package com.bribeno.connectplus.domain.repository

import android.content.ContentResolver
import com.bribeno.connectplus.data.model.ApiPagedDataResponse
import com.bribeno.connectplus.data.model.request.DeleteCalendarEventRequest
import com.bribeno.connectplus.data.model.request.GetCalendarEventRequest
import com.bribeno.connectplus.data.model.request.GetCalendarEventsRequest
import com.bribeno.connectplus.data.model.request.PostCalendarEventRequest
import com.bribeno.connectplus.data.model.request.PutCalendarEventRequest
import com.bribeno.connectplus.data.model.response.ApiCalendarEvent
import com.bribeno.connectplus.domain.model.DeviceCalendarModel
import com.bribeno.connectplus.domain.model.EventModel

interface CalendarRepository {
    suspend fun getCalendarEvents(request: GetCalendarEventsRequest): ApiPagedDataResponse<List<ApiCalendarEvent>>
    suspend fun getCalendarEvent(request: GetCalendarEventRequest): ApiCalendarEvent
    suspend fun createCalendarEvent(request: PostCalendarEventRequest): ApiCalendarEvent
    suspend fun updateCalendarEvent(request: PutCalendarEventRequest): ApiCalendarEvent
    suspend fun deleteCalendarEvent(request: DeleteCalendarEventRequest)

    /**
     * Takes the caller's ContentResolver on each call instead of holding one.
     */
    suspend fun getDeviceCalendars(cr: ContentResolver): List<DeviceCalendarModel>
    /**
     * Takes a domain EventModel rather than an ApiCalendarEvent, so server events need converting
     * first; deviceCalendarId selects the target device calendar.
     */
    suspend fun syncEventToDeviceCalendar(cr: ContentResolver, deviceCalendarId: Long, event: EventModel)
}
