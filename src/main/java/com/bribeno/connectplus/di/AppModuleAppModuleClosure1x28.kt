/*
 * Builds the user groups view model for one membership. The membership and group use cases are
 * resolved from the Koin scope, and the membership id is taken from the caller.
 */
package com.bribeno.connectplus.di

import com.bribeno.connectplus.presentation.usergroups.UserGroupsViewModel
import com.bribeno.connectplus.presentation.usergroups.UserGroupsViewModelImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AppModuleAppModuleClosure1x28 :
    Function2<Scope, DefinitionParameters, UserGroupsViewModel> {
    /**
     * Expects a String at index 0.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): UserGroupsViewModel =
        UserGroupsViewModelImpl(
            getMembership = scope.get(),
            getMembershipGroups = scope.get(),

            // Params
            membershipId = params.elementAt(0, String::class)
        )
}
