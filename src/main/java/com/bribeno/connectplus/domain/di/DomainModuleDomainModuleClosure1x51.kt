/*
 * Supplies Koin with a GetMembershipUseCase that wraps the MembershipRepository resolved from the
 * scope it is invoked with.
 */
package com.bribeno.connectplus.domain.di

import com.bribeno.connectplus.domain.interactor.membership.GetMembershipUseCase
import com.bribeno.connectplus.domain.repository.MembershipRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DomainModuleDomainModuleClosure1x51 : (Scope, DefinitionParameters) -> GetMembershipUseCase {
    /**
     * The lookup passes no qualifier and no parameters, so the default MembershipRepository
     * binding is used and must exist or get throws.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetMembershipUseCase =
        GetMembershipUseCase(
            scope.get(MembershipRepository::class, null, null),
        )
}
