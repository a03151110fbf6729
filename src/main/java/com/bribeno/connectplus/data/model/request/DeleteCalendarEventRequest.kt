/*
 * Names the calendar event to delete by its id.
 */
package com.bribeno.connectplus.data.model.request

class DeleteCalendarEventRequest(
    val calendarEventId: String
)
