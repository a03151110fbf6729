/*
 * Builds GetGroupsUseCase for Koin from one scope lookup, inferred from the constructor's
 * parameter type. The definition parameters are unused.
 */
package com.bribeno.connectplus.domain.di

import com.bribeno.connectplus.domain.interactor.userGroups.GetGroupsUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DomainModuleDomainModuleClosure1x48 : Function2<Scope, DefinitionParameters, GetGroupsUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetGroupsUseCase = GetGroupsUseCase(scope.get())
}
