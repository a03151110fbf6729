/*
 * Builds the members view model from a single dependency that scope.get() resolves by the inferred
 * constructor parameter type.
 */
package com.bribeno.connectplus.di

import com.bribeno.connectplus.presentation.members.MembersViewModel
import com.bribeno.connectplus.presentation.members.MembersViewModelImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AppModuleAppModuleClosure1x26 :
    Function2<Scope, DefinitionParameters, MembersViewModel> {
    /**
     * Ignores params, so the caller supplies nothing positional.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): MembersViewModel =
        MembersViewModelImpl(
            getMemberships = scope.get(),
        )
}
