/*
 * Wraps the calendar event form body for posting.
 */
package com.bribeno.connectplus.data.model.request

class PostCalendarEventRequest(
    val body: PostCalendarEventBody
)
