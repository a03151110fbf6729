/*
 * Creates a SearchLocationsUseCase for Koin with its single dependency, the LocationRepository
 * looked up in the invoking scope.
 */
package com.bribeno.connectplus.domain.di

import com.bribeno.connectplus.domain.interactor.locations.SearchLocationsUseCase
import com.bribeno.connectplus.domain.repository.LocationRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DomainModuleDomainModuleClosure1x55 : (Scope, DefinitionParameters) -> SearchLocationsUseCase {
    /**
     * The lookup uses no qualifier, so only the unqualified LocationRepository definition can
     * satisfy it, and a missing one makes Koin throw.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SearchLocationsUseCase =
        SearchLocationsUseCase(
            scope.get(LocationRepository::class, null, null),
        )
}
