/*
 * Supplies a multiple selection view model that needs neither scope lookups nor caller parameters.
 */
package com.bribeno.connectplus.di

import com.bribeno.connectplus.presentation.customViews.multipleSelectionDialog.MultipleSelectionViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AppModuleAppModuleClosure1x27 :
    Function2<Scope, DefinitionParameters, MultipleSelectionViewModel> {
    /**
     * Both arguments are unused, and each call returns a new instance.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): MultipleSelectionViewModel =
        MultipleSelectionViewModel()
}
