/*
 * Constructs a GetResourceCategoriesUseCase from the resource repository found in the supplied
 * Koin scope, returning a new instance each time it is invoked.
 */
package com.bribeno.connectplus.domain.di

import com.bribeno.connectplus.domain.interactor.resource.GetResourceCategoriesUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetResourceCategoriesUseCaseFactory : Function2<Scope, DefinitionParameters, GetResourceCategoriesUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetResourceCategoriesUseCase {
        // The resourceRepository parameter's declared type drives the lookup, and scope.get throws
        // if the scope has no definition for it.
        return GetResourceCategoriesUseCase(
            resourceRepository = scope.get()
        )
    }
}
