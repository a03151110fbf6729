/*
 * Abstract view model type for the address screen, adding nothing to its base.
 */
package com.bribeno.connectplus.presentation.addresses

import com.bribeno.connectplus.presentation.organizationprofile.BaseOrganizationProfileViewModel

abstract class AddressesViewModel : BaseOrganizationProfileViewModel()
