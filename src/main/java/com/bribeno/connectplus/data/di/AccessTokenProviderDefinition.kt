/*
 * Builds the access token supplier for injection by taking the Database from the Koin scope and
 * wrapping its account queries.
 */
package com.bribeno.connectplus.data.di

import com.bribeno.connectplus.Database
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AccessTokenProviderDefinition : (Scope, DefinitionParameters) -> () -> String? {
    override operator fun invoke(scope: Scope, parameters: DefinitionParameters): () -> String? {
        val database: Database = scope.get()
        val queries = database.accountQueries
        return AccessTokenProvider(queries)
    }

}
