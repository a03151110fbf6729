/*
 * Koin definition that builds the blog repository around a BlogService resolved from the calling
 * scope.
 */
package com.bribeno.connectplus.data.di

import com.bribeno.connectplus.data.api.services.BlogService
import com.bribeno.connectplus.data.repository.BlogRepositoryImpl
import com.bribeno.connectplus.domain.repository.BlogRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object BlogRepositoryDefinition : Function2<Scope, DefinitionParameters, BlogRepository> {
    /**
     * The parameters go unused, and every call builds a new instance, so whether it is shared
     * depends on how the definition is registered.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): BlogRepository = BlogRepositoryImpl(scope.get<BlogService>())
}
