/*
 * Builds a MainViewModelImpl around the account flow resolved from the Koin scope. It takes no
 * caller parameters and creates a new instance per call.
 */
package com.bribeno.connectplus.di

import com.bribeno.connectplus.presentation.main.MainViewModel
import com.bribeno.connectplus.presentation.main.MainViewModelImpl

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AppModuleAppModuleClosure1x9: Function2<Scope, DefinitionParameters, MainViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): MainViewModel =
        MainViewModelImpl(
            accountFlow = scope.get()
        )
}
