/*
 * Fetches the device's calendars through CalendarRepository, logging under the "UseCase" tag
 * first. It takes no input, so callers pass Unit.
 */
package com.bribeno.connectplus.domain.interactor.calendar

import com.bribeno.connectplus.domain.interactor.CoroutineUseCase
import com.bribeno.connectplus.domain.model.DeviceCalendarModel
import com.bribeno.connectplus.domain.repository.CalendarRepository
import com.bribeno.connectplus.appContext
import timber.log.Timber

class GetDeviceCalendarsUseCase(
    private val calendarRepository: CalendarRepository
) : CoroutineUseCase<Unit, List<DeviceCalendarModel>>() {

    override suspend fun execute(params: Unit): List<DeviceCalendarModel> {
        Timber.tag("UseCase").i("Get device calendars")
        // The content resolver comes from the global appContext, so callers never supply a
        // Context.
        return calendarRepository.getDeviceCalendars(appContext.contentResolver)
    }
}
