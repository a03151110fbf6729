/*
 * Gives Koin a SyncCalendarEventToDeviceCalendarUseCase, built around the CalendarRepository
 * obtained from the scope doing the resolution.
 */
package com.bribeno.connectplus.domain.di

import com.bribeno.connectplus.domain.interactor.calendar.SyncCalendarEventToDeviceCalendarUseCase
import com.bribeno.connectplus.domain.repository.CalendarRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DomainModuleDomainModuleClosure1x35 : (Scope, DefinitionParameters) -> SyncCalendarEventToDeviceCalendarUseCase {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SyncCalendarEventToDeviceCalendarUseCase {
        // The parameters argument is unused; a fresh use case is returned per call, and resolution
        // fails without a registered CalendarRepository.
        return SyncCalendarEventToDeviceCalendarUseCase(
            scope.get<CalendarRepository>()
        )
    }
}
