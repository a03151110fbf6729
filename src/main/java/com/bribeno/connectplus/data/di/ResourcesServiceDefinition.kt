/*
 * Creates the Retrofit implementation of ResourcesService from the Retrofit instance in the Koin
 * scope, which must be resolvable there; parameters are ignored.
 */
package com.bribeno.connectplus.data.di

import com.bribeno.connectplus.data.api.services.ResourcesService
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object ResourcesServiceDefinition : (Scope, DefinitionParameters) -> ResourcesService {
    override operator fun invoke(scope: Scope, parameters: DefinitionParameters): ResourcesService = scope.get<Retrofit>().create(ResourcesService::class.java)
}
