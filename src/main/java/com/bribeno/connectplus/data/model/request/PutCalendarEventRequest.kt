/*
 * Pairs a calendarEventId with a PostCalendarEventBody; the id is kept outside the body.
 */
package com.bribeno.connectplus.data.model.request

class PutCalendarEventRequest(
    val calendarEventId: String,
    val body: PostCalendarEventBody,
)
