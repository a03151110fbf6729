/*
 * Koin definition that builds the environment repository around a SharedPreferences instance taken
 * from the calling scope.
 */
package com.bribeno.connectplus.data.di

import android.content.SharedPreferences
import com.bribeno.connectplus.data.repository.EnvironmentRepositoryImpl
import com.bribeno.connectplus.domain.repository.EnvironmentRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object EnvironmentRepositoryDefinition : Function2<Scope, DefinitionParameters, EnvironmentRepository> {
    /**
     * SharedPreferencesDefinition can supply that instance, and the definition parameters are not
     * read.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): EnvironmentRepository = EnvironmentRepositoryImpl(scope.get<SharedPreferences>())
}
