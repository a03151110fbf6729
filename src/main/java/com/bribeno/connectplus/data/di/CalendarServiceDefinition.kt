/*
 * Creates the Retrofit implementation of CalendarService from the Retrofit instance in the Koin
 * scope, which must be resolvable there; parameters are ignored.
 */
package com.bribeno.connectplus.data.di

import com.bribeno.connectplus.data.api.services.CalendarService
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object CalendarServiceDefinition : (Scope, DefinitionParameters) -> CalendarService {
    override operator fun invoke(scope: Scope, parameters: DefinitionParameters): CalendarService =
        scope.get<Retrofit>().create(CalendarService::class.java)
}
