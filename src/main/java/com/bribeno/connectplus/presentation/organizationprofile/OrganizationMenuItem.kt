/*
 * The fixed entries of a membership's profile menu. Each entry carries the string resource that
 * MenuAdapter shows as its row title.
 */
package com.bribeno.connectplus.presentation.organizationprofile

import androidx.annotation.StringRes
import com.bribeno.connectplus.R

enum class OrganizationMenuItem(@StringRes val title: Int) {
    PERSONAL_INFORMATION(R.string.organization_menu_personal_information),
    ADDRESSES(R.string.organization_menu_addresses),
    EMERGENCY_CONTACTS(R.string.organization_menu_emergency_contacts),
    NOTIFICATION_SETTINGS(R.string.organization_menu_notification_settings),
    USER_GROUPS(R.string.organization_menu_user_groups),
}
