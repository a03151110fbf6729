/*
 * Writes one EventModel into a chosen device calendar through CalendarRepository, using the global
 * appContext's content resolver. Params carries the target calendar id and the event, and nothing
 * is returned.
 */
package com.bribeno.connectplus.domain.interactor.calendar

import com.bribeno.connectplus.domain.interactor.CoroutineUseCase
import com.bribeno.connectplus.domain.model.EventModel
import com.bribeno.connectplus.domain.repository.CalendarRepository
import com.bribeno.connectplus.appContext
import timber.log.Timber

class SyncCalendarEventToDeviceCalendarUseCase(
    private val calendarRepository: CalendarRepository
) : CoroutineUseCase<SyncCalendarEventToDeviceCalendarUseCase.Params, Unit>() {

    override suspend fun execute(params: Params) {
        Timber.tag("UseCase").i("Sync calendar event to device calendar")
        calendarRepository.syncEventToDeviceCalendar(appContext.contentResolver, params.calendarId, params.event)
    }

    /**
     * calendarId is passed straight to the repository as a Long, alongside the event.
     */
    class Params(
        val calendarId: Long,
        val event: EventModel
    )
}
