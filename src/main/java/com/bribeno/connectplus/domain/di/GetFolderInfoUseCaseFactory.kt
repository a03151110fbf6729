/*
 * Builds a new GetFolderInfoUseCase per invoke, with its constructor argument resolved from the
 * Koin scope.
 */
package com.bribeno.connectplus.domain.di

import com.bribeno.connectplus.domain.interactor.documents.GetFolderInfoUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetFolderInfoUseCaseFactory : Function2<Scope, DefinitionParameters, GetFolderInfoUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetFolderInfoUseCase {
        // Type inference from the constructor picks the definition, and an unregistered type makes
        // scope.get throw.
        return GetFolderInfoUseCase(scope.get())
    }
}
