/*
 * Builds the splash screen view model. Its only dependency, the account sync use case, is resolved
 * from the Koin scope by type.
 */
package com.bribeno.connectplus.di

import com.bribeno.connectplus.presentation.splash.SplashViewModel
import com.bribeno.connectplus.presentation.splash.SplashViewModelImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AppModuleAppModuleClosure1x3 :
    Function2<Scope, DefinitionParameters, SplashViewModel> {
    /**
     * No caller parameters are read.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): SplashViewModel =
        SplashViewModelImpl(
            syncAccount = scope.get(),
        )
}
