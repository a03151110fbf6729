/*
 * Koin definition that builds the membership repository around a MembershipService resolved from
 * the calling scope.
 */
package com.bribeno.connectplus.data.di

import com.bribeno.connectplus.data.api.services.MembershipService
import com.bribeno.connectplus.data.repository.MembershipRepositoryImpl
import com.bribeno.connectplus.domain.repository.MembershipRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MembershipRepositoryDefinition : Function2<Scope, DefinitionParameters, MembershipRepository> {
    /**
     * The definition parameters are unused, and a missing MembershipService registration makes
     * scope.get throw when this repository is requested.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): MembershipRepository = MembershipRepositoryImpl(scope.get<MembershipService>())
}
