/*
 * Creates a ConnectProfileViewModelImpl whose avatar update and account deactivation are each
 * resolved from the Koin scope by the constructor's parameter type. Caller parameters go unused.
 */
package com.bribeno.connectplus.di

import com.bribeno.connectplus.presentation.connectProfile.ConnectProfileViewModel
import com.bribeno.connectplus.presentation.connectProfile.ConnectProfileViewModelImpl

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AppModuleAppModuleClosure1x33: Function2<Scope, DefinitionParameters, ConnectProfileViewModel> {
    /**
     * Each invocation constructs a new instance, and nothing is cached here.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ConnectProfileViewModel =
        ConnectProfileViewModelImpl(
            updateProfileAvatar = scope.get(),
            deactivateAccount = scope.get()
        )
}
