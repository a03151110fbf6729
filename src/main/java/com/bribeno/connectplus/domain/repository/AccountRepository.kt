/*
 * Declares the account contract: a stored Account that can be watched as a Flow or read once, a
 * phone-number sign-in in which login or register returns an ApiAuthCodeResponse and getToken then
 * trades an auth code for an ApiTokenResponse, and profile, avatar and push-notification settings
 * calls. Every method except accountFlow is suspend, so callers must run them in a coroutine.
 */
package com.bribeno.connectplus.domain.repository

import android.net.Uri
import com.bribeno.connectplus.data.Account
import com.bribeno.connectplus.data.model.request.DeactivateAccountRequest
import com.bribeno.connectplus.data.model.request.GetPushNotificationsSettingsRequest
import com.bribeno.connectplus.data.model.request.PostLogoutRequest
import com.bribeno.connectplus.data.model.request.PutPushNotificationsSettingsRequest
import com.bribeno.connectplus.data.model.response.ApiAuthCodeResponse
import com.bribeno.connectplus.data.model.response.ApiAvatar
import com.bribeno.connectplus.data.model.response.ApiPushNotificationsSettings
import com.bribeno.connectplus.data.model.response.ApiTokenResponse
import com.bribeno.connectplus.data.model.response.ApiUserProfile
import kotlinx.coroutines.flow.Flow

interface AccountRepository {
    /**
     * The element type is nullable, so collectors must handle the case of no account; account()
     * gives a single nullable value instead of a stream.
     */
    fun accountFlow(): Flow<Account?>
    suspend fun account(): Account?

    suspend fun login(phoneNumber: String, phoneNumberCountry: String): ApiAuthCodeResponse

    suspend fun register(
        firstName: String,
        lastName: String,
        email: String,
        phoneNumber: String,
        phoneNumberCountry: String,
        acceptTerms: Boolean,
        securityQuestion: String,
        securityAnswer: String
    ): ApiAuthCodeResponse

    /**
     * Takes the authCodeId and authCode belonging to the auth-code step that login or register
     * starts, plus three device strings.
     */
    suspend fun getToken(
        authCodeId: String,
        authCode: String,
        deviceName: String,
        deviceType: String,
        deviceToken: String
    ): ApiTokenResponse

    suspend fun deactivate(request: DeactivateAccountRequest)
    suspend fun logout(request: PostLogoutRequest)
    suspend fun getProfile(): ApiUserProfile
    /**
     * securityQuestion may be null while securityAnswer and confirmationToken may not, so every
     * profile update must carry a confirmation token.
     */
    suspend fun updateProfile(
        email: String,
        firstName: String,
        lastName: String,
        phoneNumber: String,
        phoneNumberCountry: String,

        securityQuestion: String?,
        securityAnswer: String,
        confirmationToken: String,
    )
    /**
     * The result is nullable, so callers must handle the case of no ApiAvatar coming back.
     */
    suspend fun updateProfileAvatar(imageUri: Uri): ApiAvatar?
    suspend fun deleteProfileAvatar()
    suspend fun updatePNSettings(request: PutPushNotificationsSettingsRequest): ApiPushNotificationsSettings
    suspend fun getPNSettings(request: GetPushNotificationsSettingsRequest): ApiPushNotificationsSettings

    suspend fun update(account: Account)
    suspend fun delete()
}
