/*
 * Constructs a GetBlogCategoriesUseCase from the blog repository resolved in the given Koin scope,
 * producing a fresh instance on each invoke.
 */
package com.bribeno.connectplus.domain.di

import com.bribeno.connectplus.domain.interactor.blogs.GetBlogCategoriesUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetBlogCategoriesUseCaseFactory : Function2<Scope, DefinitionParameters, GetBlogCategoriesUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetBlogCategoriesUseCase {
        // The lookup type comes from the blogRepository parameter's declared type, so changing
        // that type changes which definition Koin must provide.
        return GetBlogCategoriesUseCase(
            blogRepository = scope.get()
        )
    }
}
