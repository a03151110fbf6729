/*
 * Builds a ManagedPageDetailViewModelImpl for one managed page. The page use case is resolved from
 * the Koin scope by type, and the page id comes from the caller.
 */
package com.bribeno.connectplus.di

import com.bribeno.connectplus.presentation.managedPageDetail.ManagedPageDetailViewModel
import com.bribeno.connectplus.presentation.managedPageDetail.ManagedPageDetailViewModelImpl

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AppModuleAppModuleClosure1x36: Function2<Scope, DefinitionParameters, ManagedPageDetailViewModel> {
    /**
     * The caller must pass the page id as a String at index zero of the parameters.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ManagedPageDetailViewModel =
        ManagedPageDetailViewModelImpl(
            managedPageUseCase = scope.get(),
            id = parameters.elementAt(0, String::class)
        )
}
