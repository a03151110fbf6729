/*
 * Abstract view model type for UserGroupsFragment, adding nothing to its organization-profile
 * base.
 */
package com.bribeno.connectplus.presentation.usergroups

import com.bribeno.connectplus.presentation.organizationprofile.BaseOrganizationProfileViewModel

abstract class UserGroupsViewModel : BaseOrganizationProfileViewModel()
