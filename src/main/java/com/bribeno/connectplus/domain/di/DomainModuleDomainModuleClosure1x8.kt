/*
 * Builds a FetchOrganizationsUseCase for Koin by resolving three repositories from the invoking
 * scope, account, organization and membership, and passing them to its constructor.
 */
package com.bribeno.connectplus.domain.di

import com.bribeno.connectplus.domain.interactor.launchpad.FetchOrganizationsUseCase
import com.bribeno.connectplus.domain.repository.AccountRepository
import com.bribeno.connectplus.domain.repository.MembershipRepository
import com.bribeno.connectplus.domain.repository.OrganizationRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DomainModuleDomainModuleClosure1x8 : (Scope, DefinitionParameters) -> FetchOrganizationsUseCase {
    /**
     * The lookups run in argument order: account, then organization, then membership. The first
     * missing binding makes Koin throw, so the repositories after it are never resolved and no use
     * case is built.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): FetchOrganizationsUseCase =
        FetchOrganizationsUseCase(
            scope.get(AccountRepository::class, null, null),
            scope.get(OrganizationRepository::class, null, null),
            scope.get(MembershipRepository::class, null, null),
        )
}
