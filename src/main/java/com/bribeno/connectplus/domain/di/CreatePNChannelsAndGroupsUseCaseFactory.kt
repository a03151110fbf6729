/*
 * Creates a CreatePNChannelsAndGroupsUseCase whose context and notification manager both come from
 * the Koin scope handed to invoke; the object has the shape Koin expects for a definition.
 */
package com.bribeno.connectplus.domain.di

import com.bribeno.connectplus.domain.interactor.notifications.CreatePNChannelsAndGroupsUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CreatePNChannelsAndGroupsUseCaseFactory : Function2<Scope, DefinitionParameters, CreatePNChannelsAndGroupsUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CreatePNChannelsAndGroupsUseCase {
        // Each scope.get() resolves the type declared by its named constructor parameter, so the
        // scope must hold definitions for both, or resolution throws.
        return CreatePNChannelsAndGroupsUseCase(
            appContext = scope.get(),
            notificationManager = scope.get()
        )
    }
}
