/*
 * Produces a LoginUseCase for Koin, injecting the AccountRepository resolved from the current
 * scope.
 */
package com.bribeno.connectplus.domain.di

import com.bribeno.connectplus.domain.interactor.auth.LoginUseCase
import com.bribeno.connectplus.domain.repository.AccountRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DomainModuleDomainModuleClosure1x3 : (Scope, DefinitionParameters) -> LoginUseCase {
    /**
     * Nothing from parameters is used; the repository lookup is the only dependency this factory
     * needs.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): LoginUseCase {
        return LoginUseCase(
            scope.get<AccountRepository>()
        )
    }
}
