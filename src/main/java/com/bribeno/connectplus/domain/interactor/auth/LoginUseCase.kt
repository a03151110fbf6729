/*
 * Starts a phone-number login. It reads the stored account, asks the repository to log in with the
 * phone number and country code, and saves the returned auth code id onto the account.
 * RequestAuthorizationTokenUseCase later reads that saved id and fails when it is null, so this
 * must run before the code is exchanged for a token.
 */
package com.bribeno.connectplus.domain.interactor.auth

import com.bribeno.connectplus.data.Account
import com.bribeno.connectplus.domain.interactor.CoroutineUseCase
import com.bribeno.connectplus.domain.repository.AccountRepository
import timber.log.Timber

/**
 * A [UseCase] for the log in feature which stores the user's information with the Account object in the account repository
 */
class LoginUseCase (
    private val accountRepository: AccountRepository
): CoroutineUseCase<LoginUseCase.Params, Unit>() {
    override suspend fun execute(params: Params) {
        Timber.tag("UseCase").i("Login")
        var account = accountRepository.account()
        val authCodeResponse = accountRepository.login(params.phoneNumber, params.countryCode)
        // With a stored account, copy replaces only the three login fields and keeps the rest,
        // including any existing access_token. With none, a new Account is built with every other
        // field null.
        account = account?.copy(login_phone_number = params.phoneNumber, login_phone_number_country = params.countryCode, login_auth_code_id = authCodeResponse.auth_code_id) ?: Account(access_token = null, login_phone_number = params.phoneNumber, login_phone_number_country = params.countryCode, login_auth_code_id = authCodeResponse.auth_code_id,
            profile_avatar_large = null, profile_avatar_small = null, profile_id = null, profile_email = null,
            profile_first_name = null, profile_full_name = null, profile_last_name = null, profile_roles_names = null, profile_roles_titles = null,
            organization_abilities_names = null, organization_abilities_titles = null, organization_roles_names = null, organization_roles_titles = null,
            organization_default_timezone_id = null, organization_default_timezone_title = null, organization_enabled_timezones_ids = null,
            organization_enabled_timezones_titles = null, organization_id = null, organization_header_image_url = null, organization_logo_url = null,
            organization_managed_pages_enabled = null, organization_profile_sharing_enabled = null, organization_my_membership_id = null,
            organization_name = null, organization_primary_color = null, organization_secondary_color = null, organization_state = null,
            notification_settings_general = null, notification_settings_direct = null, notification_settings_critical = null, notification_settings_calendar = null)
        // Runs only after login returns, so a throwing login call leaves the stored account
        // unchanged.
        accountRepository.update(account)
    }

    /**
     * Both values are written as given into login_phone_number and login_phone_number_country.
     */
    data class Params(
        val phoneNumber: String,
        val countryCode: String
    )
}
