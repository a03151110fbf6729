/*
 * Builds an UpdateMembershipPhoneNumberUseCase for Koin, drawing its MembershipRepository from the
 * scope that performs the lookup.
 */
package com.bribeno.connectplus.domain.di

import com.bribeno.connectplus.domain.interactor.phoneNumber.UpdateMembershipPhoneNumberUseCase
import com.bribeno.connectplus.domain.repository.MembershipRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DomainModuleDomainModuleClosure1x30 : (Scope, DefinitionParameters) -> UpdateMembershipPhoneNumberUseCase {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): UpdateMembershipPhoneNumberUseCase {
        // A new use case comes back on each call, with the parameters argument left unread and the
        // repository taken from the scope.
        return UpdateMembershipPhoneNumberUseCase(
            scope.get<MembershipRepository>()
        )
    }
}
