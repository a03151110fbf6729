/*
 * Builds a DeleteCalendarEventUseCase for Koin, handing it the CalendarRepository found in the
 * resolving scope.
 */
package com.bribeno.connectplus.domain.di

import com.bribeno.connectplus.domain.interactor.calendar.DeleteCalendarEventUseCase
import com.bribeno.connectplus.domain.repository.CalendarRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DomainModuleDomainModuleClosure1x38 : (Scope, DefinitionParameters) -> DeleteCalendarEventUseCase {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): DeleteCalendarEventUseCase {
        // Each call yields a new use case from the scope's repository, with the definition
        // parameters left unused.
        return DeleteCalendarEventUseCase(
            scope.get<CalendarRepository>()
        )
    }
}
