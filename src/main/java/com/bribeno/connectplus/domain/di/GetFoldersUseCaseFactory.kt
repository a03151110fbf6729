/*
 * Returns a fresh GetFoldersUseCase whose single dependency comes from the Koin scope given to
 * invoke.
 */
package com.bribeno.connectplus.domain.di

import com.bribeno.connectplus.domain.interactor.documents.GetFoldersUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetFoldersUseCaseFactory : Function2<Scope, DefinitionParameters, GetFoldersUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetFoldersUseCase {
        // The positional scope.get() uses the constructor's parameter type for lookup, failing
        // with an exception if that type is unbound.
        return GetFoldersUseCase(scope.get())
    }
}
