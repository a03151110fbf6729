/*
 * Assembles a GetDashboardCalendarEventsUseCase for Koin from two scope lookups: a
 * CalendarRepository and a GetGroupsUseCase.
 */
package com.bribeno.connectplus.domain.di

import com.bribeno.connectplus.domain.interactor.blogs.GetDashboardCalendarEventsUseCase
import com.bribeno.connectplus.domain.interactor.userGroups.GetGroupsUseCase
import com.bribeno.connectplus.domain.repository.CalendarRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DomainModuleDomainModuleClosure1x31 : (Scope, DefinitionParameters) -> GetDashboardCalendarEventsUseCase {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetDashboardCalendarEventsUseCase {
        // Arguments are positional and evaluated left to right, so the repository is resolved
        // before GetGroupsUseCase; that use case must itself be resolvable in the same scope.
        return GetDashboardCalendarEventsUseCase(
            scope.get<CalendarRepository>(),
            scope.get<GetGroupsUseCase>()
        )
    }
}
