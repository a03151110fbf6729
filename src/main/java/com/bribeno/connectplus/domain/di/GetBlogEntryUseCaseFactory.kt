/*
 * Returns a GetBlogEntryUseCase built around the blog repository from the supplied Koin scope, and
 * fits wherever a definition lambda is accepted.
 */
package com.bribeno.connectplus.domain.di

import com.bribeno.connectplus.domain.interactor.blogs.GetBlogEntryUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetBlogEntryUseCaseFactory : Function2<Scope, DefinitionParameters, GetBlogEntryUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetBlogEntryUseCase {
        // The inferred lookup type is the blogRepository parameter's type, and a missing binding
        // makes scope.get throw.
        return GetBlogEntryUseCase(
            blogRepository = scope.get()
        )
    }
}
