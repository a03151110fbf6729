/*
 * Builds an AddressesViewModelImpl for Koin: the membership and address lookups come from the
 * scope by their parameter types, and the membership id comes from the caller's parameters.
 */
package com.bribeno.connectplus.di

import com.bribeno.connectplus.presentation.addresses.AddressesViewModel
import com.bribeno.connectplus.presentation.addresses.AddressesViewModelImpl

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AppModuleAppModuleClosure1x31 : Function2<Scope, DefinitionParameters, AddressesViewModel> {
    /**
     * The caller must pass the membership id as a String at index zero.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AddressesViewModel =
        AddressesViewModelImpl(
            getMembership = scope.get(),
            getAddresses = scope.get(),
            membershipId = parameters.elementAt(0, String::class)
        )
}
