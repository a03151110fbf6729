/*
 * Supplies Koin with a GetAccountUseCase built from the AccountRepository resolved in the invoking
 * scope.
 */
package com.bribeno.connectplus.domain.di

import com.bribeno.connectplus.domain.interactor.user.GetAccountUseCase
import com.bribeno.connectplus.domain.repository.AccountRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DomainModuleDomainModuleClosure1x6 : (Scope, DefinitionParameters) -> GetAccountUseCase {
    /**
     * With no qualifier, the default AccountRepository binding must exist in this scope, otherwise
     * get throws.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetAccountUseCase =
        GetAccountUseCase(scope.get(AccountRepository::class, null, null))
}
