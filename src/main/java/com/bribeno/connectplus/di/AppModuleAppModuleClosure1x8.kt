/*
 * Creates a MenuViewModelImpl, resolving the managed-pages lookup and the logout action from the
 * Koin scope by type. No caller parameters are used.
 */
package com.bribeno.connectplus.di

import com.bribeno.connectplus.presentation.menu.MenuViewModel
import com.bribeno.connectplus.presentation.menu.MenuViewModelImpl

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AppModuleAppModuleClosure1x8: Function2<Scope, DefinitionParameters, MenuViewModel> {
    /**
     * Each call produces a new instance.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): MenuViewModel =
        MenuViewModelImpl(
            getManagedPages = scope.get(),
            logout = scope.get()
        )
}
