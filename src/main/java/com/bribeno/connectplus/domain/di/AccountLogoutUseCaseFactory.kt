/*
 * Builds an AccountLogoutUseCase for Koin by resolving AccountRepository from the calling scope
 * and passing it to the constructor, so every invoke returns a new use case.
 */
package com.bribeno.connectplus.domain.di

import com.bribeno.connectplus.domain.interactor.user.AccountLogoutUseCase
import com.bribeno.connectplus.domain.repository.AccountRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AccountLogoutUseCaseFactory : Function2<Scope, DefinitionParameters, AccountLogoutUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AccountLogoutUseCase {
        // The explicit type argument fixes the lookup to AccountRepository, and scope.get throws
        // if no such definition is visible from this scope.
        val accountRepository = scope.get<AccountRepository>()

        return AccountLogoutUseCase(accountRepository)
    }
}
