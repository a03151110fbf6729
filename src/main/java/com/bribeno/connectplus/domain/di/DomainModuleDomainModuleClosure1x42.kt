/*
 * Builds GetNotificationUseCase for Koin by resolving its only constructor argument from the
 * scope, using the type that argument declares. The definition parameters are ignored.
 */
package com.bribeno.connectplus.domain.di

import com.bribeno.connectplus.domain.interactor.notifications.GetNotificationUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DomainModuleDomainModuleClosure1x42 : Function2<Scope, DefinitionParameters, GetNotificationUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetNotificationUseCase = GetNotificationUseCase(scope.get())
}
