/*
 * Creates an UpdateCalendarEventUseCase for Koin around the CalendarRepository that the calling
 * scope resolves.
 */
package com.bribeno.connectplus.domain.di

import com.bribeno.connectplus.domain.interactor.calendar.UpdateCalendarEventUseCase
import com.bribeno.connectplus.domain.repository.CalendarRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DomainModuleDomainModuleClosure1x37 : (Scope, DefinitionParameters) -> UpdateCalendarEventUseCase {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): UpdateCalendarEventUseCase {
        // Parameters go unread; each invocation returns a fresh use case holding the repository
        // the scope supplies.
        return UpdateCalendarEventUseCase(
            scope.get<CalendarRepository>()
        )
    }
}
