/*
 * Supplies Koin with an UpdateAccountOrganizationUseCase that needs both the AccountRepository and
 * the MembershipRepository from the invoking scope.
 */
package com.bribeno.connectplus.domain.di

import com.bribeno.connectplus.domain.interactor.user.UpdateAccountOrganizationUseCase
import com.bribeno.connectplus.domain.repository.AccountRepository
import com.bribeno.connectplus.domain.repository.MembershipRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DomainModuleDomainModuleClosure1x9 : (Scope, DefinitionParameters) -> UpdateAccountOrganizationUseCase {
    /**
     * Both repositories are resolved unqualified and in argument order, and if either binding is
     * missing, Koin throws and no use case is constructed.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): UpdateAccountOrganizationUseCase =
        UpdateAccountOrganizationUseCase(
            scope.get(AccountRepository::class, null, null),
            scope.get(MembershipRepository::class, null, null),
        )
}
