/*
 * Reads and writes the device calendar provider through a ContentResolver, and forwards remote
 * calendar event requests to CalendarService. Device reads return only calendars with at least
 * contributor access. Device sync inserts one event row into a chosen calendar. Both device
 * methods throw a plain Exception when the provider returns null. Each remote call runs inside
 * managedExecution, derives a mock name from its request through MockHelper and passes it as
 * mockHeader; create and update send their body as multipart.
 */
package com.bribeno.connectplus.data.repository

import android.content.ContentResolver
import android.content.ContentValues
import android.provider.CalendarContract
import com.bribeno.connectplus.data.api.managedExecution
import com.bribeno.connectplus.data.api.MockHelper
import com.bribeno.connectplus.data.api.services.CalendarService
import com.bribeno.connectplus.data.model.ApiPagedDataResponse
import com.bribeno.connectplus.data.model.request.DeleteCalendarEventRequest
import com.bribeno.connectplus.data.model.request.GetCalendarEventRequest
import com.bribeno.connectplus.data.model.request.GetCalendarEventsRequest
import com.bribeno.connectplus.data.model.request.PostCalendarEventRequest
import com.bribeno.connectplus.data.model.request.PutCalendarEventRequest
import com.bribeno.connectplus.data.model.response.ApiCalendarEvent
import com.bribeno.connectplus.domain.model.DeviceCalendarModel
import com.bribeno.connectplus.domain.model.EventModel
import com.bribeno.connectplus.domain.repository.CalendarRepository
import com.bribeno.connectplus.utils.DateUtils.toMilliseconds
import java.util.TimeZone

class CalendarRepositoryImpl(private val api: CalendarService) : CalendarRepository {

    /**
     * Each constant is a column position in the projection array built in getDeviceCalendars, so
     * reordering that array means renumbering these.
     */
    companion object {
        private const val PROJECTION_ID_INDEX = 0
        private const val PROJECTION_DISPLAY_NAME_INDEX = 1
        private const val PROJECTION_ACCOUNT_NAME_INDEX = 2
        private const val PROJECTION_OWNER_ACCOUNT_INDEX = 3
        private const val PROJECTION_CALENDAR_ACCESS_LEVEL_INDEX = 4
        private const val PROJECTION_IS_PRIMARY_INDEX = 5
    }

    override suspend fun getDeviceCalendars(cr: ContentResolver): List<DeviceCalendarModel> {
        val calendarsList = mutableListOf<DeviceCalendarModel>()
        // A null cursor means the query itself failed and falls through to the elvis throw; use
        // closes the cursor once iteration ends.
        cr.query(
            CalendarContract.Calendars.CONTENT_URI,
            arrayOf(
                CalendarContract.Calendars._ID,
                CalendarContract.Calendars.CALENDAR_DISPLAY_NAME,
                CalendarContract.Calendars.ACCOUNT_NAME,
                CalendarContract.Calendars.OWNER_ACCOUNT,
                CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL,
                CalendarContract.Calendars.IS_PRIMARY
            ),
            "",
            null,
            null
        )?.use { calendars ->

            while (calendars.moveToNext()) {

                // Skip calendars the user cannot write events to
                val calendarAccessLevel = calendars.getInt(PROJECTION_CALENDAR_ACCESS_LEVEL_INDEX)
                // This relies on the provider's numeric ordering of access levels, so higher
                // levels such as CAL_ACCESS_OWNER pass while lower ones are dropped before any
                // other column is read.
                if (calendarAccessLevel < CalendarContract.Calendars.CAL_ACCESS_CONTRIBUTOR) continue

                val id: Long = calendars.getLong(PROJECTION_ID_INDEX)
                val displayName: String = calendars.getString(PROJECTION_DISPLAY_NAME_INDEX)
                val accountName: String = calendars.getString(PROJECTION_ACCOUNT_NAME_INDEX)
                val ownerAccount: String = calendars.getString(PROJECTION_OWNER_ACCOUNT_INDEX)
                // The model stores the access level as its decimal text, so a level of 500 becomes
                // "500".
                val calendarAccessLevelString = calendarAccessLevel.toString()
                // A null IS_PRIMARY is mapped to 0, so the model always receives an int.
                val isPrimary: Int = if (calendars.isNull(PROJECTION_IS_PRIMARY_INDEX)) {
                    0
                } else {
                    calendars.getInt(PROJECTION_IS_PRIMARY_INDEX)
                }

                calendarsList.add(
                    DeviceCalendarModel(
                        id, displayName, accountName,
                        ownerAccount, calendarAccessLevelString, isPrimary
                    )
                )
            }
        } ?: throw Exception("Get Calendar failed")
        return calendarsList
    }

    override suspend fun syncEventToDeviceCalendar(
        cr: ContentResolver, deviceCalendarId: Long, event: EventModel
    ) {

        // Start and end go in as epoch milliseconds via toMilliseconds. The provider requires
        // EVENT_TIMEZONE on insert, and here it is the device's current default zone rather than
        // anything carried by the event.
        val values = ContentValues().apply {

            put(CalendarContract.Events.DTSTART, event.startDate.toMilliseconds())
            put(CalendarContract.Events.DTEND, event.endDate.toMilliseconds())
            put(CalendarContract.Events.TITLE, event.title)
            put(CalendarContract.Events.DESCRIPTION, event.details)
            put(CalendarContract.Events.CALENDAR_ID, deviceCalendarId)
            put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
        }

        // Insert returns the new row's Uri or null; null becomes an exception, and a non-null Uri
        // is discarded, so the caller gets no device event id back.
        cr.insert(CalendarContract.Events.CONTENT_URI, values)
            ?: throw Exception("Sync failed")
    }

    override suspend fun getCalendarEvents(request: GetCalendarEventsRequest): ApiPagedDataResponse<List<ApiCalendarEvent>> {
        return managedExecution {

            // Offset is shifted by one before being sent as page: offset 0 sends page 1 and offset
            // 2 sends page 3, while a null offset sends a null page.
            val page = if (request.offset != null) request.offset + 1 else null

            val mockName = MockHelper.getMockNameForRequest(request)
            // Events are always requested ordered by start date, whatever the request holds.
            api.getCalendarEvents(
                request.startDate,
                request.endDate,
                request.featured,
                CalendarService.EVENT_ORDER_BY_START_DATE,
                page,
                request.count,
                mockHeader = mockName
            )

        }
    }

    /**
     * Only the data field of the response envelope is returned to the caller.
     */
    override suspend fun getCalendarEvent(request: GetCalendarEventRequest): ApiCalendarEvent {
        return managedExecution {

            val mockName = MockHelper.getMockNameForRequest(request)
            api.getCalendarEvent(
                request.calendarEventId,
                mockHeader = mockName
            ).data

        }
    }

    override suspend fun createCalendarEvent(request: PostCalendarEventRequest): ApiCalendarEvent {
        return managedExecution {

            // The body is converted to multipart before the call; update does the same but also
            // addresses the event by calendarEventId.
            val multipart = request.body.asMultipartBody()
            val mockName = MockHelper.getMockNameForRequest(request)
            api.postCalendarEvent(
                multipart,
                mockHeader = mockName
            ).data

        }
    }

    override suspend fun updateCalendarEvent(request: PutCalendarEventRequest): ApiCalendarEvent {
        return managedExecution {

            val multipart = request.body.asMultipartBody()
            val mockName = MockHelper.getMockNameForRequest(request)
            api.putCalendarEvent(
                request.calendarEventId,
                multipart,
                mockHeader = mockName
            ).data

        }
    }

    /**
     * Any response body is ignored; the method only completes or propagates what managedExecution
     * raises.
     */
    override suspend fun deleteCalendarEvent(request: DeleteCalendarEventRequest) {
        managedExecution {

            val mockName = MockHelper.getMockNameForRequest(request)
            api.deleteCalendarEvent(
                request.calendarEventId,
                mockHeader = mockName
            )

        }
    }
}
