/*
 * Builds the account repository for Koin by passing it the account queries from the resolved
 * Database, plus the auth and user services, all taken from the calling scope.
 */
package com.bribeno.connectplus.data.di

import com.bribeno.connectplus.Database
import com.bribeno.connectplus.data.api.services.AuthService
import com.bribeno.connectplus.data.api.services.UserService
import com.bribeno.connectplus.data.repository.AccountRepositoryImpl
import com.bribeno.connectplus.domain.repository.AccountRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AccountRepositoryDefinition : Function2<Scope, DefinitionParameters, AccountRepository> {
    /**
     * The definition parameters are never read, and resolution fails if any of the three
     * dependencies cannot be found in the scope.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): AccountRepository = AccountRepositoryImpl(scope.get<Database>().accountQueries, scope.get<AuthService>(), scope.get<UserService>())
}
