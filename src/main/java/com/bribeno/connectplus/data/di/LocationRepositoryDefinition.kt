/*
 * Koin definition for the location repository, which is built with no dependencies, so the scope
 * and the parameters are ignored.
 */
package com.bribeno.connectplus.data.di

import com.bribeno.connectplus.data.repository.LocationRepositoryImpl
import com.bribeno.connectplus.domain.repository.LocationRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LocationRepositoryDefinition : Function2<Scope, DefinitionParameters, LocationRepository> {
    /**
     * A new instance is returned on each call.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): LocationRepository {
        return LocationRepositoryImpl()
    }
}
