/*
 * Identifies one calendar event to fetch by its id.
 */
package com.bribeno.connectplus.data.model.request

class GetCalendarEventRequest(
    val calendarEventId: String
)
