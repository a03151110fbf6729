/*
 * Refreshes the locally stored account from the server and saves the merged result. execute reads
 * the stored Account and stops early when there is no access token. It then fetches the profile,
 * picks an organization, looks up the user's membership in it and fetches push notification
 * settings. merge combines these with the stored login data, and a single update writes the
 * result. A failed profile fetch aborts the sync, but a failed settings fetch only keeps the
 * stored notification values.
 */
package com.bribeno.connectplus.domain.interactor.user

import com.bribeno.connectplus.data.Account
import com.bribeno.connectplus.data.model.request.GetMyMembershipsRequest
import com.bribeno.connectplus.data.model.request.GetPushNotificationsSettingsRequest
import com.bribeno.connectplus.data.model.response.ApiOrganization
import com.bribeno.connectplus.data.model.response.ApiPushNotificationsSettings
import com.bribeno.connectplus.data.model.response.ApiUserProfile
import com.bribeno.connectplus.domain.errors.RemoteApiServiceError
import com.bribeno.connectplus.domain.interactor.CoroutineUseCase
import com.bribeno.connectplus.domain.repository.AccountRepository
import com.bribeno.connectplus.domain.repository.MembershipRepository
import com.bribeno.connectplus.domain.repository.OrganizationRepository

import timber.log.Timber

class SyncAccountUseCase(
    private val accountRepository: AccountRepository,
    private val organizationRepository: OrganizationRepository,
    private val membershipRepository: MembershipRepository,
) : CoroutineUseCase<Unit?, Unit?>() {

    /**
     * Without a stored account or access token there is nothing to authenticate with, so it
     * returns without any remote call or write. The params value is ignored.
     */
    override suspend fun execute(params: Unit?) {
        Timber.tag("UseCase").i("Sync Account")

        var dbAccount = accountRepository.account()

        if (dbAccount == null || dbAccount.access_token == null) {
            return
        }

        // The profile fetch comes first because its id decides whether the stored data still
        // belongs to this user, and every error here ends the sync.
        val apiProfile = try {
            accountRepository.getProfile()
        } catch (error: Throwable) {
            // Only client-side unauthorized or not-found errors clear the stored token and auth
            // code id, which leaves an account that the next sync skips. Other errors leave the
            // stored account untouched. Every error is rethrown after this check.
            if (error is RemoteApiServiceError.ClientOrigin) {
                if (error.isUnauthorized || error.isNotFound) {
                    val dbAccountWithoutAuthInfo = dbAccount.copy(
                        access_token = null,
                        login_auth_code_id = null,
                    )
                    accountRepository.update(dbAccountWithoutAuthInfo)
                }
            }

            throw error
        }

        // A different profile: keep only the login data, drop everything else
        if (dbAccount.profile_id != apiProfile.id) {
            // This also runs on the first sync, when the stored profile_id is null. Resetting
            // matters because later steps read dbAccount: the organization lookup uses its
            // organization_id, and merge falls back to its notification settings. Without the
            // reset, another user's organization or settings could carry over.
            dbAccount = Account(
                access_token = dbAccount.access_token,
                login_phone_number = dbAccount.login_phone_number,
                login_phone_number_country = dbAccount.login_phone_number_country,
                login_auth_code_id = dbAccount.login_auth_code_id,
                profile_avatar_large = null, profile_avatar_small = null, profile_id = null, profile_email = null,
                profile_first_name = null, profile_full_name = null, profile_last_name = null, profile_roles_names = null, profile_roles_titles = null,
                organization_abilities_names = null, organization_abilities_titles = null, organization_roles_names = null, organization_roles_titles = null,
                organization_default_timezone_id = null, organization_default_timezone_title = null, organization_enabled_timezones_ids = null,
                organization_enabled_timezones_titles = null, organization_id = null, organization_header_image_url = null, organization_logo_url = null,
                organization_managed_pages_enabled = null, organization_profile_sharing_enabled = null, organization_my_membership_id = null,
                organization_name = null, organization_primary_color = null, organization_secondary_color = null, organization_state = null,
                notification_settings_general = null, notification_settings_direct = null, notification_settings_critical = null, notification_settings_calendar = null,
            )
        }

        // With exactly one organization it is used whatever the stored id. Otherwise the stored
        // organization_id must match one in the list. For example, with organizations A and B and
        // a stored id of B, B is chosen; with no stored id, or with zero organizations, the result
        // is null.
        val apiOrganization = organizationRepository.getOrganizations(forceRefresh = false)
            .let { organizations ->
                if (organizations.size == 1) {
                    organizations.first()
                } else {
                    dbAccount.organization_id?.let { organizationID ->
                        organizations.firstOrNull { orgnization ->
                            orgnization.id == organizationID
                        }
                    }
                }
            }

        // Memberships are fetched only when an organization was chosen. The first membership whose
        // organization_id matches it supplies the id, or null if none matches.
        val myOrganizationMembershipId: String? = apiOrganization?.let {
            membershipRepository
                .getMyMemberships(GetMyMembershipsRequest())
                .firstOrNull { membership -> membership.organization_id == apiOrganization.id }
                ?.id
        }

        // A settings failure becomes null, so merge keeps the notification values already in
        // dbAccount rather than failing the sync.
        val apiPNSettings: ApiPushNotificationsSettings? = try {
            accountRepository.getPNSettings(request = GetPushNotificationsSettingsRequest())
        } catch (error: Throwable) {
            null // ignoring error
        }

        val account = merge(
            dbAccount = dbAccount,
            apiProfile = apiProfile,
            apiOrganization = apiOrganization,
            myOrganizationMembershipId = myOrganizationMembershipId,
            apiPNSettings = apiPNSettings,
        )

        // All fetched data is written in this one update, so a failure in any earlier fetch other
        // than the settings leaves the stored account as it was.
        accountRepository.update(account)
    }

    /**
     * Login fields always come from dbAccount and profile fields always from apiProfile.
     * Organization fields are all null when apiOrganization is null, which clears any stored
     * organization. Each notification flag takes the API value when present, else the stored one.
     */
    private fun merge(
        dbAccount: Account,
        apiProfile: ApiUserProfile,
        apiOrganization: ApiOrganization?,
        myOrganizationMembershipId: String?,
        apiPNSettings: ApiPushNotificationsSettings?,
    ) : Account {
        // Role and timezone names and titles are mapped from the same lists, so their indices line
        // up. A null or empty logo is stored as null.
        return Account(
            access_token = dbAccount.access_token,
            login_phone_number = dbAccount.login_phone_number,
            login_phone_number_country = dbAccount.login_phone_number_country,
            login_auth_code_id = dbAccount.login_auth_code_id,
            profile_avatar_large = apiProfile.avatar?.large,
            profile_avatar_small = apiProfile.avatar?.small,
            profile_id = apiProfile.id,
            profile_email = apiProfile.email,
            profile_first_name = apiProfile.first_name,
            profile_full_name = apiProfile.full_name,
            profile_last_name = apiProfile.last_name,
            profile_roles_names = apiProfile.roles?.map { it.name },
            profile_roles_titles = apiProfile.roles?.map { it.title },
            organization_abilities_names = apiOrganization?.abilities?.map { it.name },
            organization_abilities_titles = apiOrganization?.abilities?.map { it.title },
            organization_roles_names = apiOrganization?.roles?.map { it.name },
            organization_roles_titles = apiOrganization?.roles?.map { it.title },
            organization_default_timezone_id = apiOrganization?.default_timezone?.id,
            organization_default_timezone_title = apiOrganization?.default_timezone?.title,
            organization_enabled_timezones_ids = apiOrganization?.enabled_timezones?.map { it.id },
            organization_enabled_timezones_titles = apiOrganization?.enabled_timezones?.map { it.title },
            organization_id = apiOrganization?.id,
            organization_header_image_url = apiOrganization?.header_image,
            organization_logo_url = apiOrganization?.logo.let { if (it.isNullOrEmpty()) null else it },
            organization_managed_pages_enabled = apiOrganization?.managed_pages_enabled,
            organization_profile_sharing_enabled = apiOrganization?.profile_sharing_enabled,
            organization_my_membership_id = myOrganizationMembershipId,
            organization_name = apiOrganization?.name,
            organization_primary_color = apiOrganization?.primary_color,
            organization_secondary_color = apiOrganization?.secondary_color,
            organization_state = apiOrganization?.state,
            notification_settings_general = apiPNSettings?.push_notifications?.enabled
                ?: dbAccount.notification_settings_general,
            notification_settings_direct = apiPNSettings?.push_notifications?.types?.direct
                ?: dbAccount.notification_settings_direct,
            notification_settings_critical = apiPNSettings?.push_notifications?.types?.critical_incident
                ?: dbAccount.notification_settings_critical,
            notification_settings_calendar = apiPNSettings?.push_notifications?.types?.calendar
                ?: dbAccount.notification_settings_calendar,
        )
    }
}
