/*
 * Koin factory for GetMembershipGroupsUseCase that resolves its single positional dependency from
 * the scope by inferred type and ignores the parameters it receives.
 */
package com.bribeno.connectplus.domain.di

import com.bribeno.connectplus.domain.interactor.userGroups.GetMembershipGroupsUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DomainModuleDomainModuleClosure1x49 : Function2<Scope, DefinitionParameters, GetMembershipGroupsUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetMembershipGroupsUseCase = GetMembershipGroupsUseCase(scope.get())
}
