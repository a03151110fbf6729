/*
 * Supplies Koin with a GetCalendarEventUseCase wired to the CalendarRepository looked up in the
 * calling scope.
 */
package com.bribeno.connectplus.domain.di

import com.bribeno.connectplus.domain.interactor.calendar.GetCalendarEventUseCase
import com.bribeno.connectplus.domain.repository.CalendarRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DomainModuleDomainModuleClosure1x33 : (Scope, DefinitionParameters) -> GetCalendarEventUseCase {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetCalendarEventUseCase {
        // Only the scope matters here; the parameters go unread and every call builds a fresh use
        // case.
        return GetCalendarEventUseCase(
            scope.get<CalendarRepository>()
        )
    }
}
