/*
 * Koin definition that builds the calendar repository from a CalendarService resolved from the
 * calling scope.
 */
package com.bribeno.connectplus.data.di

import com.bribeno.connectplus.data.api.services.CalendarService
import com.bribeno.connectplus.data.repository.CalendarRepositoryImpl
import com.bribeno.connectplus.domain.repository.CalendarRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CalendarRepositoryDefinition : Function2<Scope, DefinitionParameters, CalendarRepository> {
    /**
     * The definition parameters are ignored, and scope.get throws at resolution time if no
     * CalendarService can be found.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): CalendarRepository = CalendarRepositoryImpl(scope.get<CalendarService>())
}
