/*
 * Supplies Koin with a ManagedPagesUseCase whose only dependency is the ManagedPageRepository
 * resolved from the invoking scope.
 */
package com.bribeno.connectplus.domain.di

import com.bribeno.connectplus.domain.interactor.managedPages.ManagedPagesUseCase
import com.bribeno.connectplus.domain.repository.ManagedPageRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DomainModuleDomainModuleClosure1x57 : (Scope, DefinitionParameters) -> ManagedPagesUseCase {
    /**
     * Passing nulls for the qualifier and parameters resolves the default ManagedPageRepository,
     * and Koin throws if that binding is absent.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ManagedPagesUseCase =
        ManagedPagesUseCase(
            scope.get(ManagedPageRepository::class, null, null),
        )
}
