/*
 * Builds a GetDeviceCalendarsUseCase for Koin, giving it the CalendarRepository that the resolving
 * scope provides.
 */
package com.bribeno.connectplus.domain.di

import com.bribeno.connectplus.domain.interactor.calendar.GetDeviceCalendarsUseCase
import com.bribeno.connectplus.domain.repository.CalendarRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DomainModuleDomainModuleClosure1x34 : (Scope, DefinitionParameters) -> GetDeviceCalendarsUseCase {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetDeviceCalendarsUseCase {
        // Each invocation constructs a new use case from the scope's repository and disregards the
        // definition parameters.
        return GetDeviceCalendarsUseCase(
            scope.get<CalendarRepository>()
        )
    }
}
