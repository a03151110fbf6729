/*
 * Supplies Koin with a SingleSelectionViewModel, which takes no constructor arguments, so neither
 * the scope nor the parameters are consulted.
 */
package com.bribeno.connectplus.di

import com.bribeno.connectplus.presentation.customViews.singleSelectionDialog.SingleSelectionViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AppModuleAppModuleClosure1x35: Function2<Scope, DefinitionParameters, SingleSelectionViewModel> {
    /**
     * Returns a fresh instance on each call.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SingleSelectionViewModel =
        SingleSelectionViewModel()
}
