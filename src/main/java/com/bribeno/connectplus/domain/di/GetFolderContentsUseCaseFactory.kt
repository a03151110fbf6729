/*
 * Wraps construction of GetFolderContentsUseCase in a Koin definition object that pulls its one
 * dependency from the scope.
 */
package com.bribeno.connectplus.domain.di

import com.bribeno.connectplus.domain.interactor.documents.GetFolderContentsUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetFolderContentsUseCaseFactory : Function2<Scope, DefinitionParameters, GetFolderContentsUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetFolderContentsUseCase {
        // The type to resolve is inferred from the constructor's only argument, and resolution
        // throws if the scope has no matching definition.
        return GetFolderContentsUseCase(scope.get())
    }
}
