/*
 * Koin definition that builds the managed page repository around a ManagedPageService resolved
 * from the calling scope.
 */
package com.bribeno.connectplus.data.di

import com.bribeno.connectplus.data.api.services.ManagedPageService
import com.bribeno.connectplus.data.repository.ManagedPageRepositoryImpl
import com.bribeno.connectplus.domain.repository.ManagedPageRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ManagedPageRepositoryDefinition : Function2<Scope, DefinitionParameters, ManagedPageRepository> {
    /**
     * The parameters are not read, and the call throws at resolution time if no ManagedPageService
     * is registered where the scope can reach it.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): ManagedPageRepository = ManagedPageRepositoryImpl(scope.get<ManagedPageService>())
}
