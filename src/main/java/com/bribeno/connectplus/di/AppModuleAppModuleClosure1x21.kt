package com.bribeno.connectplus.di

import com.bribeno.connectplus.presentation.calendarEventCreate.CalendarEventCreateViewModel
import com.bribeno.connectplus.presentation.calendarEventCreate.CalendarEventCreateViewModelImpl
import java.time.LocalDate
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AppModuleAppModuleClosure1x21 :
    Function2<Scope, DefinitionParameters, CalendarEventCreateViewModel> {
    override fun invoke(scope: Scope, params: DefinitionParameters): CalendarEventCreateViewModel =
        CalendarEventCreateViewModelImpl(
            getGroups = scope.get(),
            getCalendarEvent = scope.get(),
            createCalendarEvent = scope.get(),
            updateCalendarEvent = scope.get(),
            deleteDocument = scope.get(),
            calendarTutorialUseCases = scope.get(),

            // Params
            eventId = params.elementAt(0, String::class),
            initialDate = params.elementAt(1, LocalDate::class),
        )
}
