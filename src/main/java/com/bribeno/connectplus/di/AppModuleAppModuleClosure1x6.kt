/*
 * Creates a LaunchpadViewModelImpl whose organization listing, account organization update and
 * logout are each resolved from the Koin scope by type. Nothing is taken from the caller's
 * parameters.
 */
package com.bribeno.connectplus.di

import com.bribeno.connectplus.presentation.launchpad.LaunchpadViewModel
import com.bribeno.connectplus.presentation.launchpad.LaunchpadViewModelImpl

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AppModuleAppModuleClosure1x6: Function2<Scope, DefinitionParameters, LaunchpadViewModel> {
    /**
     * A new instance is built on every call.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): LaunchpadViewModel =
        LaunchpadViewModelImpl(
            getOrganizations = scope.get(),
            updateAccountOrganization = scope.get(),
            logout = scope.get()
        )
}
