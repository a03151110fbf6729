/*
 * Gives Koin a GetMembershipPhoneNumbersUseCase backed by the MembershipRepository the resolving
 * scope returns.
 */
package com.bribeno.connectplus.domain.di

import com.bribeno.connectplus.domain.interactor.phoneNumber.GetMembershipPhoneNumbersUseCase
import com.bribeno.connectplus.domain.repository.MembershipRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DomainModuleDomainModuleClosure1x29 : (Scope, DefinitionParameters) -> GetMembershipPhoneNumbersUseCase {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetMembershipPhoneNumbersUseCase {
        // Every invocation constructs a fresh use case; the definition parameters play no part,
        // and resolution fails if no repository is registered.
        return GetMembershipPhoneNumbersUseCase(
            scope.get<MembershipRepository>()
        )
    }
}
