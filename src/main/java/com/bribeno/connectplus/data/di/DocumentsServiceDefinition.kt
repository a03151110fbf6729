/*
 * Creates the Retrofit implementation of DocumentsService from the Retrofit instance in the Koin
 * scope, which must be resolvable there; parameters are ignored.
 */
package com.bribeno.connectplus.data.di

import com.bribeno.connectplus.data.api.services.DocumentsService
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object DocumentsServiceDefinition : (Scope, DefinitionParameters) -> DocumentsService {
    override operator fun invoke(scope: Scope, parameters: DefinitionParameters): DocumentsService = scope.get<Retrofit>().create(DocumentsService::class.java)
}
