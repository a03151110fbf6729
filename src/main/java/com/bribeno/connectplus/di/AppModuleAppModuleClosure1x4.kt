/*
 * Wires a LoginViewModelImpl with four dependencies: login, logout, auth token lookup and account
 * sync. Each is pulled from the Koin scope by its parameter type, and caller parameters go unused.
 */
package com.bribeno.connectplus.di

import com.bribeno.connectplus.presentation.login.LoginViewModel
import com.bribeno.connectplus.presentation.login.LoginViewModelImpl

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AppModuleAppModuleClosure1x4: Function2<Scope, DefinitionParameters, LoginViewModel> {
    /**
     * Each of the four must have a definition reachable from this scope for construction to
     * succeed.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): LoginViewModel =
        LoginViewModelImpl(
            login = scope.get(),
            logout = scope.get(),
            getAuthToken = scope.get(),
            syncAccount = scope.get()
        )
}
