/*
 * Builds a GetSecurityQuestionsUseCase by resolving its one constructor dependency from the Koin
 * scope handed to invoke.
 */
package com.bribeno.connectplus.domain.di

import com.bribeno.connectplus.domain.interactor.securityQuestions.GetSecurityQuestionsUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetSecurityQuestionsUseCaseFactory : Function2<Scope, DefinitionParameters, GetSecurityQuestionsUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetSecurityQuestionsUseCase {
        // The positional scope.get() infers its type from the constructor's parameter, so that
        // type must be registered in the scope.
        return GetSecurityQuestionsUseCase(scope.get())
    }
}
