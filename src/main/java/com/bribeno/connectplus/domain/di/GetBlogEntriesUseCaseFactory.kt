/*
 * A Koin definition object that returns a new GetBlogEntriesUseCase wired to the blog repository
 * resolved from the calling scope.
 */
package com.bribeno.connectplus.domain.di

import com.bribeno.connectplus.domain.interactor.blogs.GetBlogEntriesUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetBlogEntriesUseCaseFactory : Function2<Scope, DefinitionParameters, GetBlogEntriesUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetBlogEntriesUseCase {
        // Resolution throws when the scope has no definition matching the declared type of the
        // blogRepository constructor parameter.
        return GetBlogEntriesUseCase(
            blogRepository = scope.get()
        )
    }
}
