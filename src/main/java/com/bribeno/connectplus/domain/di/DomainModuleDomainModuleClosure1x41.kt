/*
 * Koin factory that builds GetNotificationsUseCase from one positional dependency, looked up in
 * the scope by the type of its first constructor parameter. The parameters are unused.
 */
package com.bribeno.connectplus.domain.di

import com.bribeno.connectplus.domain.interactor.notifications.GetNotificationsUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DomainModuleDomainModuleClosure1x41 : Function2<Scope, DefinitionParameters, GetNotificationsUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetNotificationsUseCase = GetNotificationsUseCase(scope.get())
}
