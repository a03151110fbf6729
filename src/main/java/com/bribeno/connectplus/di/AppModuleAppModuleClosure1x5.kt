/*
 * Constructs a RegisterViewModel directly rather than through an interface. Its five use cases,
 * covering security questions, registration, login, auth token and account sync, are resolved from
 * the Koin scope by type.
 */
package com.bribeno.connectplus.di

import com.bribeno.connectplus.presentation.register.RegisterViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AppModuleAppModuleClosure1x5: Function2<Scope, DefinitionParameters, RegisterViewModel> {
    /**
     * Parameters are not read, because every dependency comes from the scope.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): RegisterViewModel =
        RegisterViewModel(
            securityQuestionsUseCase = scope.get(),
            registerUseCase = scope.get(),
            loginUseCase = scope.get(),
            authTokenUseCase = scope.get(),
            syncAccountUseCase = scope.get()
        )
}
