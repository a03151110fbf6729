/*
 * Creates a GetCountriesUseCase on each invoke, taking its country repository from the Koin scope
 * that is resolving the use case.
 */
package com.bribeno.connectplus.domain.di

import com.bribeno.connectplus.domain.interactor.countries.GetCountriesUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetCountriesUseCaseFactory : Function2<Scope, DefinitionParameters, GetCountriesUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetCountriesUseCase {
        // scope.get() infers its type from the countryRepository parameter and throws if the scope
        // cannot supply one.
        return GetCountriesUseCase(
            countryRepository = scope.get()
        )
    }
}
