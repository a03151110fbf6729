/*
 * Creates the Retrofit implementation of NotificationService from the Retrofit instance in the
 * Koin scope, which must be resolvable there; parameters are ignored.
 */
package com.bribeno.connectplus.data.di

import com.bribeno.connectplus.data.api.services.NotificationService
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object NotificationServiceDefinition : (Scope, DefinitionParameters) -> NotificationService {
    override operator fun invoke(scope: Scope, parameters: DefinitionParameters): NotificationService = scope.get<Retrofit>().create(NotificationService::class.java)
}
