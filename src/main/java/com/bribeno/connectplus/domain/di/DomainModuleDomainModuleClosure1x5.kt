/*
 * Creates SyncAccountUseCase for Koin by resolving account, organization and membership
 * repositories from the scope, each by its declared parameter type. The definition parameters are
 * ignored.
 */
package com.bribeno.connectplus.domain.di

import com.bribeno.connectplus.domain.interactor.user.SyncAccountUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DomainModuleDomainModuleClosure1x5 : Function2<Scope, DefinitionParameters, SyncAccountUseCase> {
    /**
     * The three lookups run in the written order, and a missing definition for any of them makes
     * Koin throw before the use case is built.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SyncAccountUseCase = SyncAccountUseCase(
        accountRepository = scope.get(),
        organizationRepository = scope.get(),
        membershipRepository = scope.get()
    )
}
