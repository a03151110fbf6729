/*
 * Builds the view model for choosing a user group. The group fetch use case is resolved from the
 * Koin scope, and two positional parameters are read from the caller.
 */
package com.bribeno.connectplus.di

import com.bribeno.connectplus.presentation.usergroups.SelectUserGroupsViewModel
import com.bribeno.connectplus.presentation.usergroups.SelectUserGroupsViewModelImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AppModuleAppModuleClosure1x29 :
    Function2<Scope, DefinitionParameters, SelectUserGroupsViewModel> {
    /**
     * Index 0 must hold the String selected group id, and index 1 must hold the Boolean
     * forCalendarEvents flag.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): SelectUserGroupsViewModel =
        SelectUserGroupsViewModelImpl(
            fetchGroups = scope.get(),

            // Params
            selectedGroupId = params.elementAt(0, String::class),
            forCalendarEvents = params.elementAt(1, Boolean::class)
        )
}
