/*
 * Koin definition that builds the resource repository around a ResourcesService resolved from the
 * calling scope.
 */
package com.bribeno.connectplus.data.di

import com.bribeno.connectplus.data.api.services.ResourcesService
import com.bribeno.connectplus.data.repository.ResourceRepositoryImpl
import com.bribeno.connectplus.domain.repository.ResourceRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ResourceRepositoryDefinition : Function2<Scope, DefinitionParameters, ResourceRepository> {
    /**
     * The parameters are not read, and scope.get throws if no ResourcesService is registered, so
     * that service must be available first.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): ResourceRepository = ResourceRepositoryImpl(scope.get<ResourcesService>())
}
