/*
 * Extends the shared profile view model with an optional notification id.
 */
package com.bribeno.connectplus.presentation.organizationprofile

abstract class OrganizationProfileViewModel : BaseOrganizationProfileViewModel() {

    abstract val notificationId: String?

}
