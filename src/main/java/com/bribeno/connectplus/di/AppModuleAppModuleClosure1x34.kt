/*
 * Builds a LocationSearchViewModelImpl for Koin. Location search and reverse geocoding come from
 * the scope by type, while the starting location is read from the caller's parameters.
 */
package com.bribeno.connectplus.di

import com.bribeno.connectplus.domain.model.LocationModel
import com.bribeno.connectplus.presentation.locationSearch.LocationSearchViewModel
import com.bribeno.connectplus.presentation.locationSearch.LocationSearchViewModelImpl

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AppModuleAppModuleClosure1x34: Function2<Scope, DefinitionParameters, LocationSearchViewModel> {
    /**
     * The caller must supply a LocationModel as the first parameter, since elementAt(0,
     * LocationModel::class) reads index zero as that type.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): LocationSearchViewModel =
        LocationSearchViewModelImpl(
            searchLocations = scope.get(),
            reverseGeocodeLocation = scope.get(),
            initialLocation = parameters.elementAt(0, LocationModel::class)
        )
}
