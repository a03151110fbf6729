/*
 * Creates a GetPageResourceUseCase backed by the resource repository that the calling Koin scope
 * resolves, matching Koin's definition signature.
 */
package com.bribeno.connectplus.domain.di

import com.bribeno.connectplus.domain.interactor.resource.GetPageResourceUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetPageResourceUseCaseFactory : Function2<Scope, DefinitionParameters, GetPageResourceUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetPageResourceUseCase {
        // The named argument fixes which parameter receives the repository, and the lookup type
        // follows that parameter's declared type.
        return GetPageResourceUseCase(
            resourceRepository = scope.get()
        )
    }
}
