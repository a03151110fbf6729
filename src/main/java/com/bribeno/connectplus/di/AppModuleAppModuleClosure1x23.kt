/*
 * Builds the emergency contacts view model for one membership. Two use cases are resolved from the
 * Koin scope, and the membership id is taken from the caller's parameters.
 */
package com.bribeno.connectplus.di

import com.bribeno.connectplus.presentation.emergencyContacts.EmergencyContactsViewModel
import com.bribeno.connectplus.presentation.emergencyContacts.EmergencyContactsViewModelImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AppModuleAppModuleClosure1x23 :
    Function2<Scope, DefinitionParameters, EmergencyContactsViewModel> {
    /**
     * Index 0 of params must hold a String membership id.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): EmergencyContactsViewModel =
        EmergencyContactsViewModelImpl(
            getMembership = scope.get(),
            getEmergencyContacts = scope.get(),

            // Params
            membershipId = params.elementAt(0, String::class)
        )
}
