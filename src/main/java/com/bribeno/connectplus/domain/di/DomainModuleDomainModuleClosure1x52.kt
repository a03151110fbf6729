/*
 * Lets Koin create an UpdateProfileAvatarUseCase by handing it the AccountRepository found in the
 * supplied scope.
 */
package com.bribeno.connectplus.domain.di

import com.bribeno.connectplus.domain.interactor.user.UpdateProfileAvatarUseCase
import com.bribeno.connectplus.domain.repository.AccountRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DomainModuleDomainModuleClosure1x52 : (Scope, DefinitionParameters) -> UpdateProfileAvatarUseCase {
    /**
     * The repository is resolved at invoke time, so an AccountRepository definition must be
     * reachable from this scope or Koin throws.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): UpdateProfileAvatarUseCase =
        UpdateProfileAvatarUseCase(
            scope.get(AccountRepository::class, null, null),
        )
}
