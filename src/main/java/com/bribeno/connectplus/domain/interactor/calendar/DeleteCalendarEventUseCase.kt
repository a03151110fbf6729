/*
 * Deletes a calendar event by wrapping the String param, the event id, in a
 * DeleteCalendarEventRequest for the repository; the use case returns nothing.
 */
package com.bribeno.connectplus.domain.interactor.calendar

import com.bribeno.connectplus.data.model.request.DeleteCalendarEventRequest
import com.bribeno.connectplus.domain.interactor.CoroutineUseCase
import com.bribeno.connectplus.domain.repository.CalendarRepository

class DeleteCalendarEventUseCase(
    private val calendarRepository: CalendarRepository
) : CoroutineUseCase<String, Unit>() {
    override suspend fun execute(params: String) {
        calendarRepository.deleteCalendarEvent(
            DeleteCalendarEventRequest(calendarEventId = params)
        )
    }
}
