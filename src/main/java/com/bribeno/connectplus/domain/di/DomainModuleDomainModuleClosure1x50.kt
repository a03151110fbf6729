/*
 * Supplies Koin with a GetMembershipsUseCase built around the MembershipRepository resolved from
 * the calling scope.
 */
package com.bribeno.connectplus.domain.di

import com.bribeno.connectplus.domain.interactor.membership.GetMembershipsUseCase
import com.bribeno.connectplus.domain.repository.MembershipRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DomainModuleDomainModuleClosure1x50 : (Scope, DefinitionParameters) -> GetMembershipsUseCase {
    /**
     * The null qualifier picks the unqualified repository definition, and Koin throws rather than
     * returning null if none is registered.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetMembershipsUseCase =
        GetMembershipsUseCase(
            scope.get(MembershipRepository::class, null, null),
        )
}
