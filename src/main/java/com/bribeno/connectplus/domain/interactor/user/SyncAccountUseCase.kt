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

    override suspend fun execute(params: Unit?) {
        Timber.tag("UseCase").i("Sync Account")

        var dbAccount = accountRepository.account()

        if (dbAccount == null || dbAccount.access_token == null) {
            return
        }

        val apiProfile = try {
            accountRepository.getProfile()
        } catch (error: Throwable) {
            if (error is RemoteApiServiceError.ClientOrigin) {
                if (error.isUnauthorized() || error.isNotFound()) {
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
            dbAccount = Account(
                access_token = dbAccount.access_token,
                login_phone_number = dbAccount.login_phone_number,
                login_phone_number_country = dbAccount.login_phone_number_country,
                login_auth_code_id = dbAccount.login_auth_code_id,
            )
        }

        val apiOrganization = organizationRepository.getOrganizations(cached = true)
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

        val myOrganizationMembershipId: String? = apiOrganization?.let {
            membershipRepository
                .getMyMemberships(GetMyMembershipsRequest())
                .firstOrNull { membership -> membership.organization_id == apiOrganization.id }
                ?.id
        }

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

        accountRepository.update(account)
    }

    private fun merge(
        dbAccount: Account,
        apiProfile: ApiUserProfile,
        apiOrganization: ApiOrganization?,
        myOrganizationMembershipId: String?,
        apiPNSettings: ApiPushNotificationsSettings?,
    ) : Account {
        return Account(
            access_token = dbAccount.access_token,
            login_phone_number = dbAccount.login_phone_number,
            login_phone_number_country = dbAccount.login_phone_number_country,
            login_auth_code_id = dbAccount.login_auth_code_id,
            avatar_large = apiProfile.avatar?.large,
            avatar_small = apiProfile.avatar?.small,
            profile_id = apiProfile.id,
            profile_email = apiProfile.email,
            profile_first_name = apiProfile.first_name,
            profile_full_name = apiProfile.full_name,
            profile_last_name = apiProfile.last_name,
            profile_roles = apiProfile.roles?.map { it.name },
            profile_roles_title = apiProfile.roles?.map { it.title },
            organization_abilities = apiOrganization?.abilities?.map { it.name },
            organization_abilities_title = apiOrganization?.abilities?.map { it.title },
            organization_roles = apiOrganization?.roles?.map { it.name },
            organization_roles_title = apiOrganization?.roles?.map { it.title },
            organization_default_timezone_id = apiOrganization?.default_timezone?.id,
            organization_default_timezone_name = apiOrganization?.default_timezone?.title,
            organization_enabled_timezones = apiOrganization?.enabled_timezones?.map { it.id },
            organization_enabled_timezones_title = apiOrganization?.enabled_timezones?.map { it.title },
            organization_id = apiOrganization?.id,
            organization_header_image = apiOrganization?.header_image,
            organization_logo = apiOrganization?.logo.let { if (it.isNullOrEmpty()) null else it },
            organization_managed_pages_enabled = apiOrganization?.managed_pages_enabled,
            organization_profile_sharing_enabled = apiOrganization?.profile_sharing_enabled,
            organization_membership_id = myOrganizationMembershipId,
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
