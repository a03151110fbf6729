/*
 * A Koin definition object yielding a new GetResourcesUseCase tied to the resource repository
 * resolved from the scope.
 */
package com.bribeno.connectplus.domain.di

import com.bribeno.connectplus.domain.interactor.resource.GetResourcesUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetResourcesUseCaseFactory : Function2<Scope, DefinitionParameters, GetResourcesUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetResourcesUseCase {
        // Resolution follows the declared type of the resourceRepository parameter and throws when
        // the scope holds no such binding.
        return GetResourcesUseCase(
            resourceRepository = scope.get()
        )
    }
}
