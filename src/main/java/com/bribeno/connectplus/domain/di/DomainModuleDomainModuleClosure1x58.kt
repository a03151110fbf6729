/*
 * Builds a ManagedPageUseCase for Koin around the scope's ManagedPageRepository, the same
 * repository type the ManagedPagesUseCase definition uses.
 */
package com.bribeno.connectplus.domain.di

import com.bribeno.connectplus.domain.interactor.managedPages.ManagedPageUseCase
import com.bribeno.connectplus.domain.repository.ManagedPageRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DomainModuleDomainModuleClosure1x58 : (Scope, DefinitionParameters) -> ManagedPageUseCase {
    /**
     * The unqualified lookup means both use cases draw on one default ManagedPageRepository
     * binding, and Koin throws if it is missing.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ManagedPageUseCase =
        ManagedPageUseCase(
            scope.get(ManagedPageRepository::class, null, null),
        )
}
