/*
 * Creates an UpdateMembershipUseCase for Koin, handing it the MembershipRepository found in the
 * scope that resolves it.
 */
package com.bribeno.connectplus.domain.di

import com.bribeno.connectplus.domain.interactor.membership.UpdateMembershipUseCase
import com.bribeno.connectplus.domain.repository.MembershipRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DomainModuleDomainModuleClosure1x28 : (Scope, DefinitionParameters) -> UpdateMembershipUseCase {
    /**
     * Each call builds a new instance; the parameters argument is ignored and only the scope is
     * consulted.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): UpdateMembershipUseCase {
        return UpdateMembershipUseCase(
            scope.get<MembershipRepository>()
        )
    }
}
