/*
 * Creates the Retrofit implementation of BlogService from the Retrofit instance held in the Koin
 * scope and ignores the parameters.
 */
package com.bribeno.connectplus.data.di

import com.bribeno.connectplus.data.api.services.BlogService
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object BlogServiceDefinition : (Scope, DefinitionParameters) -> BlogService {
    override operator fun invoke(scope: Scope, parameters: DefinitionParameters): BlogService = scope.get<Retrofit>().create(BlogService::class.java)
}
