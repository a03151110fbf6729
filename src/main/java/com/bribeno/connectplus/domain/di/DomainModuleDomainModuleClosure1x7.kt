/*
 * Supplies Koin with a GetAccountFlowUseCase built from the scope's AccountRepository.
 */
package com.bribeno.connectplus.domain.di

import com.bribeno.connectplus.domain.interactor.user.GetAccountFlowUseCase
import com.bribeno.connectplus.domain.repository.AccountRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DomainModuleDomainModuleClosure1x7 : (Scope, DefinitionParameters) -> GetAccountFlowUseCase {
    /**
     * It resolves the same unqualified AccountRepository binding as the GetAccountUseCase
     * definition, and Koin throws if none is registered.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetAccountFlowUseCase =
        GetAccountFlowUseCase(scope.get(AccountRepository::class, null, null))
}
