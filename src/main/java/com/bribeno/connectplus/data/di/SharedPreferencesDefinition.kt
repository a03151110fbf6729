/*
 * Koin definition that opens the app's preferences file named "nep.global" through the Context
 * resolved from the scope.
 */
package com.bribeno.connectplus.data.di

import android.content.Context
import android.content.SharedPreferences
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SharedPreferencesDefinition : Function2<Scope, DefinitionParameters, SharedPreferences> {
    /**
     * MODE_PRIVATE keeps the file private to this app, and Android returns the same instance for a
     * given name within one process.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): SharedPreferences = scope.get<Context>()
        .getSharedPreferences("nep.global", Context.MODE_PRIVATE)
}
