/*
 * Koin definition function that builds a DeactivateAccountUseCase from the scope's
 * AccountRepository.
 */
package com.bribeno.connectplus.domain.di

import com.bribeno.connectplus.domain.interactor.user.DeactivateAccountUseCase
import com.bribeno.connectplus.domain.repository.AccountRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DomainModuleDomainModuleClosure1x53 : (Scope, DefinitionParameters) -> DeactivateAccountUseCase {
    /**
     * It gives neither a qualifier nor definition parameters, so the default AccountRepository
     * binding is used, and Koin throws if it is absent.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): DeactivateAccountUseCase =
        DeactivateAccountUseCase(scope.get(AccountRepository::class, null, null))
}
