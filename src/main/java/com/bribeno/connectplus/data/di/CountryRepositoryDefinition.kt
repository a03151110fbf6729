/*
 * Koin definition for the country repository, which takes no dependencies, so neither the scope
 * nor the parameters are read.
 */
package com.bribeno.connectplus.data.di

import com.bribeno.connectplus.data.repository.CountryRepositoryImpl
import com.bribeno.connectplus.domain.repository.CountryRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CountryRepositoryDefinition : Function2<Scope, DefinitionParameters, CountryRepository> {
    /**
     * Each call returns a fresh instance.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): CountryRepository = CountryRepositoryImpl()
}
