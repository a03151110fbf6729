/*
 * Koin definition that builds the security question repository around the same AuthService type
 * that the account repository definition also resolves.
 */
package com.bribeno.connectplus.data.di

import com.bribeno.connectplus.data.api.services.AuthService
import com.bribeno.connectplus.data.repository.SecurityQuestionRepositoryImpl
import com.bribeno.connectplus.domain.repository.SecurityQuestionRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SecurityQuestionRepositoryDefinition : Function2<Scope, DefinitionParameters, SecurityQuestionRepository> {
    /**
     * The parameters are ignored, and a missing AuthService registration makes resolution fail for
     * this repository.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): SecurityQuestionRepository = SecurityQuestionRepositoryImpl(scope.get<AuthService>())
}
