/*
 * Builds the view model for creating a calendar event. Six use cases are resolved from the Koin
 * scope by their parameter types, and an event id and a date are taken from the caller's
 * parameters.
 */
package com.bribeno.connectplus.di

import com.bribeno.connectplus.presentation.calendarEventCreate.CalendarEventCreateViewModel
import com.bribeno.connectplus.presentation.calendarEventCreate.CalendarEventCreateViewModelImpl
import java.time.LocalDate
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AppModuleAppModuleClosure1x21 :
    Function2<Scope, DefinitionParameters, CalendarEventCreateViewModel> {
    /**
     * Argument order is fixed: the String event id goes at index 0 and the LocalDate at index 1.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): CalendarEventCreateViewModel =
        CalendarEventCreateViewModelImpl(
            getMembershipGroups = scope.get(),
            getEvent = scope.get(),
            createEvent = scope.get(),
            updateEvent = scope.get(),
            deleteDocument = scope.get(),
            tutorialUseCases = scope.get(),

            // Params
            eventId = params.elementAt(0, String::class),
            date = params.elementAt(1, LocalDate::class),
        )
}
