/*
 * Creates a GetCalendarEventsUseCase for Koin, passing it the CalendarRepository held by the
 * resolving scope.
 */
package com.bribeno.connectplus.domain.di

import com.bribeno.connectplus.domain.interactor.calendar.GetCalendarEventsUseCase
import com.bribeno.connectplus.domain.repository.CalendarRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DomainModuleDomainModuleClosure1x32 : (Scope, DefinitionParameters) -> GetCalendarEventsUseCase {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetCalendarEventsUseCase {
        // Parameters are ignored; each call constructs a new use case around the repository the
        // scope returns.
        return GetCalendarEventsUseCase(
            scope.get<CalendarRepository>()
        )
    }
}
