/*
 * Creates the Retrofit implementation of ManagedPageService from the Retrofit instance in the Koin
 * scope, which must be resolvable there; parameters are ignored.
 */
package com.bribeno.connectplus.data.di

import com.bribeno.connectplus.data.api.services.ManagedPageService
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object ManagedPageServiceDefinition : (Scope, DefinitionParameters) -> ManagedPageService {
    override operator fun invoke(scope: Scope, parameters: DefinitionParameters): ManagedPageService =
        scope.get<Retrofit>().create(ManagedPageService::class.java)
}
