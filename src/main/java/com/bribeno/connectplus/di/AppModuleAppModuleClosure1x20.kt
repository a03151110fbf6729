/*
 * Builds the calendar event details view model on each call. Six use cases are resolved from the
 * Koin scope by the constructor parameter types, and the event id is read from the caller's
 * parameters.
 */
package com.bribeno.connectplus.di

import com.bribeno.connectplus.presentation.calendarEventDetails.CalendarEventDetailsViewModel
import com.bribeno.connectplus.presentation.calendarEventDetails.CalendarEventDetailsViewModelImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AppModuleAppModuleClosure1x20 :
    Function2<Scope, DefinitionParameters, CalendarEventDetailsViewModel> {
    /**
     * The caller must pass a String at position 0, or elementAt cannot supply the eventId.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): CalendarEventDetailsViewModel =
        CalendarEventDetailsViewModelImpl(
            getMembershipGroups = scope.get(),
            getEvent = scope.get(),
            getDeviceCalendars = scope.get(),
            syncEventToDeviceCalendar = scope.get(),
            deleteEvent = scope.get(),
            tutorialUseCases = scope.get(),

            // Params
            eventId = params.elementAt(0, String::class)
        )
}
