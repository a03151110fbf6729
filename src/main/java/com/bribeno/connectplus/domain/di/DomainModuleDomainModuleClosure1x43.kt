/*
 * Koin definition body for ReadNotificationUseCase that passes a single scope lookup, inferred
 * from the constructor's first parameter type, as its dependency and leaves the parameters unused.
 */
package com.bribeno.connectplus.domain.di

import com.bribeno.connectplus.domain.interactor.notifications.ReadNotificationUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DomainModuleDomainModuleClosure1x43 : Function2<Scope, DefinitionParameters, ReadNotificationUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ReadNotificationUseCase =
        ReadNotificationUseCase(scope.get())
}
