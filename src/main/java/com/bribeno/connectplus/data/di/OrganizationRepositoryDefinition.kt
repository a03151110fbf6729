/*
 * Koin definition that builds the organization repository around an OrganizationService resolved
 * from the calling scope.
 */
package com.bribeno.connectplus.data.di

import com.bribeno.connectplus.data.api.services.OrganizationService
import com.bribeno.connectplus.data.repository.OrganizationRepositoryImpl
import com.bribeno.connectplus.domain.repository.OrganizationRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object OrganizationRepositoryDefinition : Function2<Scope, DefinitionParameters, OrganizationRepository> {
    /**
     * The definition parameters go unused, and resolution fails if the scope cannot supply an
     * OrganizationService when this repository is requested.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): OrganizationRepository = OrganizationRepositoryImpl(scope.get<OrganizationService>())
}
