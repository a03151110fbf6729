/*
 * Supplies Koin with a GetMembershipAddressesUseCase whose only dependency, a
 * MembershipRepository, is looked up in the resolving scope.
 */
package com.bribeno.connectplus.domain.di

import com.bribeno.connectplus.domain.interactor.address.GetMembershipAddressesUseCase
import com.bribeno.connectplus.domain.repository.MembershipRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DomainModuleDomainModuleClosure1x27 : (Scope, DefinitionParameters) -> GetMembershipAddressesUseCase {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): GetMembershipAddressesUseCase {
        // Parameters are never read, so callers gain nothing by passing them; each call yields a
        // new use case.
        return GetMembershipAddressesUseCase(
            scope.get<MembershipRepository>()
        )
    }
}
