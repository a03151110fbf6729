/*
 * Creates CreateNotificationUseCase for Koin by resolving its one positional dependency from the
 * scope through type inference. The supplied definition parameters play no part in construction.
 */
package com.bribeno.connectplus.domain.di

import com.bribeno.connectplus.domain.interactor.notifications.CreateNotificationUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DomainModuleDomainModuleClosure1x44 : Function2<Scope, DefinitionParameters, CreateNotificationUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CreateNotificationUseCase =
        CreateNotificationUseCase(scope.get())
}
