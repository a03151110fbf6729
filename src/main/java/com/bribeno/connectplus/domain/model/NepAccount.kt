/*
 * Rebuilds a signed-in account from a flat database row and derives permission flags from it. The
 * companion mapper reads the Account columns, and it builds each nested group (login, profile,
 * organization) only when that group's key column is non-null. It zips the parallel name and title
 * lists back into objects by position. The has* flags are computed once, when the object is built,
 * from the mapped abilities and roles.
 */
package com.bribeno.connectplus.domain.model

import com.bribeno.connectplus.data.Account

/**
 * Any of loginInfo, token, profile and organization can be null, but notificationSettings is
 * always present.
 */
data class NepAccount(
    val loginInfo: LoginInfo?,
    val token: String?,
    val profile: ProfileInfo?,
    val organization: OrganizationInfo?,
    val notificationSettings: NotificationSettings
) {
    data class LoginInfo(
        val phoneNumber: String,
        val phoneNumberCountry: String,
        val authCodeId: String
    )

    data class ProfileInfo(
        val id: String,
        val avatarLargeUrl: String?,
        val avatarSmallUrl: String?,
        val email: String,
        val firstName: String,
        val fullName: String,
        val lastName: String,
        val roles: List<Role>?
    )

    data class OrganizationInfo(
        val id: String,
        val myMembershipId: String?,
        val abilities: List<Ability>?,
        val roles: List<Role>?,
        val headerImageUrl: String?,
        val logoUrl: String?,
        val managedPagesEnabled: Boolean,
        val profileSharingEnabled: Boolean,
        val name: String,
        val primaryColor: String?,
        val secondaryColor: String?,
        val state: String?,
        val timezones: List<Timezone>?,
    )

    data class Ability(
        val name: String,
        val title: String
    )

    data class Role(
        val name: String,
        val title: String
    )

    data class Timezone(
        val id: String,
        val title: String
    )

    /**
     * When mapped from the database, each flag defaults to true if its column is null.
     */
    data class NotificationSettings(
        val generalEnabled: Boolean,
        val directEnabled: Boolean,
        val criticalEnabled: Boolean,
        val calendarEnabled: Boolean,
    )

    /**
     * This is false when there is no organization or its abilities are null, which includes
     * ability lists the mapper dropped because their sizes did not match. Being a val initializer,
     * it does not change after construction.
     */
    val hasViewVisiblePeerProfilesAbility =
        organization?.abilities?.any { it.name == "view-visible-peer-profiles" } ?: false

    val hasCreateNotificationsAbility =
        organization?.abilities?.any { it.name == "create-push-notification" } ?: false

    /**
     * The admin check uses the organization's roles, while hasSuperAdminRole below uses the
     * profile's roles.
     */
    val hasOrganizationAdminRole =
        organization?.roles?.any { it.name == "union-admin" } ?: false

    val hasSuperAdminRole =
        profile?.roles?.any { it.name == "super-admin" } ?: false

    companion object {
        /**
         * Each group's presence depends on one column: login_auth_code_id for login, profile_email
         * for profile, organization_id for organization. Once that column is set, the group's
         * other required columns are unwrapped with !!. A row with, for example, profile_email set
         * but profile_first_name null throws NullPointerException.
         */
        fun mapper(dbAccount: Account): NepAccount = NepAccount(
            loginInfo = dbAccount.login_auth_code_id?.let {
                // Built only when an auth code id is stored, and then the phone number and its
                // country must also be present.
                LoginInfo(
                    phoneNumber = dbAccount.login_phone_number!!,
                    phoneNumberCountry = dbAccount.login_phone_number_country!!,
                    authCodeId = dbAccount.login_auth_code_id
                )
            },
            token = dbAccount.access_token,
            profile = dbAccount.profile_email?.let {
                ProfileInfo(
                    id = dbAccount.profile_id!!,
                    avatarLargeUrl = dbAccount.profile_avatar_large,
                    avatarSmallUrl = dbAccount.profile_avatar_small,
                    email = dbAccount.profile_email,
                    firstName = dbAccount.profile_first_name!!,
                    fullName = dbAccount.profile_full_name!!,
                    lastName = dbAccount.profile_last_name!!,
                    roles = makeRoles(
                        namesList = dbAccount.profile_roles_names,
                        titlesList = dbAccount.profile_roles_titles
                    )
                )
            },
            organization = dbAccount.organization_id?.let {
                // Both enabled flags default to true when their columns are null. A missing
                // organization_name throws because of the !!.
                OrganizationInfo(
                    id = dbAccount.organization_id,
                    myMembershipId = dbAccount.organization_my_membership_id,
                    abilities = makeAbilities(
                        namesList = dbAccount.organization_abilities_names,
                        titlesList = dbAccount.organization_abilities_titles
                    ),
                    roles = makeRoles(
                        namesList = dbAccount.organization_roles_names,
                        titlesList = dbAccount.organization_roles_titles
                    ),
                    headerImageUrl = dbAccount.organization_header_image_url,
                    logoUrl = dbAccount.organization_logo_url,
                    managedPagesEnabled = dbAccount.organization_managed_pages_enabled ?: true,
                    profileSharingEnabled = dbAccount.organization_profile_sharing_enabled ?: true,
                    name = dbAccount.organization_name!!,
                    primaryColor = dbAccount.organization_primary_color,
                    secondaryColor = dbAccount.organization_secondary_color,
                    state = dbAccount.organization_state,
                    timezones = makeTimezones(
                        idsList = dbAccount.organization_enabled_timezones_ids,
                        titlesList = dbAccount.organization_enabled_timezones_titles
                    )
                )
            },
            notificationSettings = NotificationSettings(
                generalEnabled = dbAccount.notification_settings_general ?: true,
                directEnabled = dbAccount.notification_settings_direct ?: true,
                criticalEnabled = dbAccount.notification_settings_critical ?: true,
                calendarEnabled = dbAccount.notification_settings_calendar ?: true
            )
        )

        /**
         * Pairs names and titles by index. For example, names [a, b] with titles [A, B] give
         * Ability(a, A) and Ability(b, B). A null list or unequal counts (for example two names
         * and one title) returns null instead of a partial list. Two empty lists return an empty
         * list.
         */
        private fun makeAbilities(namesList: List<String>?, titlesList: List<String>?): List<Ability>? =
            if (namesList != null && titlesList != null && namesList.count() == titlesList.count()) {
                namesList.mapIndexed { idx, name -> Ability(name = name, title = titlesList[idx]) }
            }
            else 
                null

        /**
         * Follows the same pairing rule as makeAbilities: null input or unequal counts return
         * null.
         */
        private fun makeRoles(namesList: List<String>?, titlesList: List<String>?): List<Role>? =
            if (namesList != null && titlesList != null && namesList.count() == titlesList.count()) {
                namesList.mapIndexed { idx, name -> Role(name = name, title = titlesList[idx]) }
            }
            else
                null

        /**
         * Pairs timezone ids with titles by position, and returns null if either list is missing
         * or the lengths differ.
         */
        private fun makeTimezones(idsList: List<String>?, titlesList: List<String>?): List<Timezone>? =
            if (idsList != null && titlesList != null && idsList.count() == titlesList.count()) {
                idsList.mapIndexed { idx, id -> Timezone(id = id, title = titlesList[idx]) }
            }
            else
                null
    }
}
