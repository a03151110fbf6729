/*
 * Koin factory for GetMembershipEmergencyContactsUseCase that resolves one dependency from the
 * scope and never reads the definition parameters.
 */
package com.bribeno.connectplus.domain.di

import com.bribeno.connectplus.domain.interactor.emergencyContact.GetMembershipEmergencyContactsUseCase
import com.bribeno.connectplus.domain.repository.MembershipRepository

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DomainModuleDomainModuleClosure1x47 : Function2<Scope, DefinitionParameters, GetMembershipEmergencyContactsUseCase> {
    /**
     * The explicit type argument makes Koin look up MembershipRepository itself, whatever type the
     * constructor parameter declares.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetMembershipEmergencyContactsUseCase =
        GetMembershipEmergencyContactsUseCase(scope.get<MembershipRepository>())
}
