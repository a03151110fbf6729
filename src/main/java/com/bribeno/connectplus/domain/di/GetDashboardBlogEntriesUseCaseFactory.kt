/*
 * Produces a GetDashboardBlogEntriesUseCase by resolving its single dependency from the Koin scope
 * passed to invoke.
 */
package com.bribeno.connectplus.domain.di

import com.bribeno.connectplus.domain.interactor.blogs.GetDashboardBlogEntriesUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetDashboardBlogEntriesUseCaseFactory : Function2<Scope, DefinitionParameters, GetDashboardBlogEntriesUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetDashboardBlogEntriesUseCase {
        // The positional scope.get() takes its type from the constructor's first parameter, so
        // reordering that constructor changes what is looked up.
        return GetDashboardBlogEntriesUseCase(scope.get())
    }
}
