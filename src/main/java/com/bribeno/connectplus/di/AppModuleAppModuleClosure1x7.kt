/*
 * Supplies a CountrySelectViewModel built around the countries use case, which is resolved from
 * the Koin scope by type. The caller's parameters are ignored.
 */
package com.bribeno.connectplus.di

import com.bribeno.connectplus.presentation.customViews.countrySelectDialog.CountrySelectViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AppModuleAppModuleClosure1x7: Function2<Scope, DefinitionParameters, CountrySelectViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CountrySelectViewModel =
        CountrySelectViewModel(
            getCountriesUseCase = scope.get()
        )
}
