/*
 * Builds a ReverseGeocodeLocationUseCase for Koin and gives it the same LocationRepository type
 * that the SearchLocationsUseCase definition resolves.
 */
package com.bribeno.connectplus.domain.di

import com.bribeno.connectplus.domain.interactor.locations.ReverseGeocodeLocationUseCase
import com.bribeno.connectplus.domain.repository.LocationRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DomainModuleDomainModuleClosure1x56 : (Scope, DefinitionParameters) -> ReverseGeocodeLocationUseCase {
    /**
     * The repository is fetched on each invocation rather than captured, so it is whatever the
     * scope resolves at that moment.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ReverseGeocodeLocationUseCase =
        ReverseGeocodeLocationUseCase(
            scope.get(LocationRepository::class, null, null),
        )
}
