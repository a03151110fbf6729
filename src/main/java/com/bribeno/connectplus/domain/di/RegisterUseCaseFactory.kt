/*
 * Produces a RegisterUseCase on each invoke by fetching AccountRepository from the Koin scope and
 * passing it to the constructor.
 */
package com.bribeno.connectplus.domain.di

import com.bribeno.connectplus.domain.interactor.auth.RegisterUseCase
import com.bribeno.connectplus.domain.repository.AccountRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RegisterUseCaseFactory : Function2<Scope, DefinitionParameters, RegisterUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): RegisterUseCase {
        // The explicit type argument pins the lookup to AccountRepository, independent of the
        // constructor's parameter type, and it throws if that repository is unbound.
        val repository = scope.get<AccountRepository>()

        return RegisterUseCase(repository)
    }
}
