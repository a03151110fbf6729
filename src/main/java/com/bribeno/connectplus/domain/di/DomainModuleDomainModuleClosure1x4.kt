/*
 * Koin factory for RequestAuthorizationTokenUseCase that resolves its single accountRepository
 * dependency from the scope by its declared type and ignores the definition parameters.
 */
package com.bribeno.connectplus.domain.di

import com.bribeno.connectplus.domain.interactor.auth.RequestAuthorizationTokenUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DomainModuleDomainModuleClosure1x4 : Function2<Scope, DefinitionParameters, RequestAuthorizationTokenUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): RequestAuthorizationTokenUseCase = RequestAuthorizationTokenUseCase(
        accountRepository = scope.get()
    )
}
