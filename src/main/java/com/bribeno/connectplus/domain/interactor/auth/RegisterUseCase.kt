/*
 * Registers a new user through the account repository, sending names, email, phone, terms
 * acceptance and a security question and answer. It then stores a fresh Account holding only the
 * phone number, its country and the returned auth code id. Unlike login, it never reads the stored
 * account, so earlier account data is overwritten.
 */
package com.bribeno.connectplus.domain.interactor.auth

import com.bribeno.connectplus.data.Account
import com.bribeno.connectplus.domain.interactor.CoroutineUseCase
import com.bribeno.connectplus.domain.repository.AccountRepository
import timber.log.Timber

class RegisterUseCase(
    private val accountRepository: AccountRepository
) : CoroutineUseCase<RegisterUseCase.Params, Unit>() {

    override suspend fun execute(params: Params) {
        Timber.tag("UseCase").i("Register")
        // Arguments are passed by position, so their order must match the repository's register
        // parameters. The first and last name are both Strings and would swap without any error.
        val authCodeResponse = accountRepository.register(params.firstName, params.lastName, params.email, params.phoneNumber, params.phoneNumberCountry, params.acceptTerms, params.securityQuestion, params.securityAnswer)
        // The email and names sent above are not copied into the profile fields, which stay null
        // here.
        val account = Account(access_token = null, login_phone_number = params.phoneNumber, login_phone_number_country = params.phoneNumberCountry, login_auth_code_id = authCodeResponse.auth_code_id,
            profile_avatar_large = null, profile_avatar_small = null, profile_id = null, profile_email = null,
            profile_first_name = null, profile_full_name = null, profile_last_name = null, profile_roles_names = null, profile_roles_titles = null,
            organization_abilities_names = null, organization_abilities_titles = null, organization_roles_names = null, organization_roles_titles = null,
            organization_default_timezone_id = null, organization_default_timezone_title = null, organization_enabled_timezones_ids = null,
            organization_enabled_timezones_titles = null, organization_id = null, organization_header_image_url = null, organization_logo_url = null,
            organization_managed_pages_enabled = null, organization_profile_sharing_enabled = null, organization_my_membership_id = null,
            organization_name = null, organization_primary_color = null, organization_secondary_color = null, organization_state = null,
            notification_settings_general = null, notification_settings_direct = null, notification_settings_critical = null, notification_settings_calendar = null)
        // Reached only when register returns, so a failed registration stores nothing.
        accountRepository.update(account)
    }

    data class Params(
        val firstName: String,
        val lastName: String,
        val email: String,
        val phoneNumber: String,
        val phoneNumberCountry: String,
        val acceptTerms: Boolean,
        val securityQuestion: String,
        val securityAnswer: String
    )
}
