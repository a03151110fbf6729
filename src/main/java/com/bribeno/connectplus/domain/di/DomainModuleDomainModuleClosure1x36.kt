/*
 * Produces a CreateCalendarEventUseCase for Koin, injecting the CalendarRepository resolved from
 * the current scope.
 */
package com.bribeno.connectplus.domain.di

import com.bribeno.connectplus.domain.interactor.calendar.CreateCalendarEventUseCase
import com.bribeno.connectplus.domain.repository.CalendarRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DomainModuleDomainModuleClosure1x36 : (Scope, DefinitionParameters) -> CreateCalendarEventUseCase {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CreateCalendarEventUseCase {
        // Builds a new instance on each call; definition parameters are ignored and only the
        // repository lookup is performed.
        return CreateCalendarEventUseCase(
            scope.get<CalendarRepository>()
        )
    }
}
