/*
 * Builds the organization profile view model. The membership and notification-reading use cases
 * are resolved from the Koin scope, and two String ids are taken from the caller's parameters.
 */
package com.bribeno.connectplus.di

import com.bribeno.connectplus.presentation.organizationprofile.OrganizationProfileViewModel
import com.bribeno.connectplus.presentation.organizationprofile.OrganizationProfileViewModelImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AppModuleAppModuleClosure1x30 :
    Function2<Scope, DefinitionParameters, OrganizationProfileViewModel> {
    /**
     * The membership id goes at index 0 and the notification id at index 1. Both are Strings, so a
     * swapped order passes unnoticed here.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): OrganizationProfileViewModel =
        OrganizationProfileViewModelImpl(
            getMembership = scope.get(),
            readNotification = scope.get(),

            // Params
            membershipId = params.elementAt(0, String::class),
            notificationId = params.elementAt(1, String::class),
        )
}
