/*
 * Implements the account repository on top of a local SQLDelight account table and two remote
 * services, one for authentication and one for the user profile. Each remote method builds a
 * request object, passes it to MockHelper to get a mock header name, and runs the service call
 * inside managedExecution. Profile and avatar changes that succeed are copied into the cached
 * account row when one exists, so collectors of accountFlow see the new values. Sign-in takes two
 * steps: register or login returns an auth code response, and getToken then exchanges that code's
 * id and value for a token response.
 */
package com.bribeno.connectplus.data.repository

import android.net.Uri
import com.bribeno.connectplus.data.Account
import com.bribeno.connectplus.data.AccountQueries
import com.bribeno.connectplus.data.api.MockHelper
import com.bribeno.connectplus.data.api.managedExecution
import com.bribeno.connectplus.data.api.services.AuthService
import com.bribeno.connectplus.data.api.services.UserService
import com.bribeno.connectplus.data.model.request.DeactivateAccountRequest
import com.bribeno.connectplus.data.model.request.DeleteUserProfileAvatarRequest
import com.bribeno.connectplus.data.model.request.EmptyBody
import com.bribeno.connectplus.data.model.request.GetPushNotificationsSettingsRequest
import com.bribeno.connectplus.data.model.request.GetUserProfileRequest
import com.bribeno.connectplus.data.model.request.PostLoginAuthCodeBody
import com.bribeno.connectplus.data.model.request.PostLoginAuthCodeRequest
import com.bribeno.connectplus.data.model.request.PostLoginBody
import com.bribeno.connectplus.data.model.request.PostLoginRequest
import com.bribeno.connectplus.data.model.request.PostLogoutRequest
import com.bribeno.connectplus.data.model.request.PostRegisterBody
import com.bribeno.connectplus.data.model.request.PostRegisterRequest
import com.bribeno.connectplus.data.model.request.PostRegisterSecurityBody
import com.bribeno.connectplus.data.model.request.PutPushNotificationsSettingsRequest
import com.bribeno.connectplus.data.model.request.PutUserProfileBody
import com.bribeno.connectplus.data.model.request.PutUserProfileRequest
import com.bribeno.connectplus.data.model.request.UpdateUserProfileAvatarRequest
import com.bribeno.connectplus.data.model.response.ApiAuthCodeResponse
import com.bribeno.connectplus.data.model.response.ApiAvatar
import com.bribeno.connectplus.data.model.response.ApiPushNotificationsSettings
import com.bribeno.connectplus.data.model.response.ApiTokenResponse
import com.bribeno.connectplus.data.model.response.ApiUserProfile
import com.bribeno.connectplus.domain.repository.AccountRepository
import com.bribeno.connectplus.utils.toMultipartBodyPart
import com.squareup.sqldelight.runtime.coroutines.asFlow
import com.squareup.sqldelight.runtime.coroutines.mapToOneOrNull
import kotlinx.coroutines.flow.Flow

class AccountRepositoryImpl(
    private val accountQueries: AccountQueries,
    private val authApi: AuthService,
    private val userApi: UserService
) : AccountRepository {
    /**
     * Reads the cached row once and returns null when the table is empty; SQLDelight's
     * executeAsOneOrNull throws if the query yields more than one row.
     */
    override suspend fun account(): Account? {
        return accountQueries.account().executeAsOneOrNull()
    }

    /**
     * Emits the current row, then re-runs the query each time the account table changes; an empty
     * result becomes null.
     */
    override fun accountFlow(): Flow<Account?> {
        return accountQueries.account().asFlow().mapToOneOrNull()
    }

    override suspend fun update(account: Account) {
        // The delete and the insert run in one transaction, so the replacement is atomic and
        // afterwards the table holds only the given row.
        accountQueries.transaction {
            accountQueries.delete()
            accountQueries.insertOrReplace(account)
        }
    }

    /**
     * Clears only the local cache and makes no server call; accountFlow then emits null.
     */
    override suspend fun delete() {
        accountQueries.delete()
    }

    override suspend fun register(
        firstName: String,
        lastName: String,
        email: String,
        phoneNumber: String,
        phoneNumberCountry: String,
        acceptTerms: Boolean,
        securityQuestion: String,
        securityAnswer: String
    ): ApiAuthCodeResponse {
        // The security question and answer are nested in their own body object rather than sent as
        // top-level fields.
        val body = PostRegisterBody(
            accept_terms = acceptTerms,
            email = email,
            first_name = firstName,
            last_name = lastName,
            phone_number = phoneNumber,
            phone_number_country = phoneNumberCountry,
            security = PostRegisterSecurityBody(
                question = securityQuestion,
                answer = securityAnswer
            )
        )

        // The request wrapper exists so MockHelper can derive the mock header from the request
        // type; only its body goes over the wire.
        val request = PostRegisterRequest(body)
        // The service result passes through managedExecution and is returned unchanged.
        return managedExecution {
            authApi.register(
                body = request.body,
                mockHeader = MockHelper.getMockNameForRequest(request)
            )
        }
    }

    override suspend fun login(
        phoneNumber: String,
        phoneNumberCountry: String
    ): ApiAuthCodeResponse {
        val body = PostLoginBody(
            phone_number = phoneNumber,
            phone_number_country = phoneNumberCountry
        )

        val request = PostLoginRequest(body)
        return managedExecution {
            authApi.login(
                body = request.body,
                mockHeader = MockHelper.getMockNameForRequest(request)
            )
        }
    }

    /**
     * authCodeId is sent as a separate service argument, while the code itself and the device
     * fields go in the body.
     */
    override suspend fun getToken(
        authCodeId: String,
        authCode: String,
        deviceName: String,
        deviceType: String,
        deviceToken: String
    ): ApiTokenResponse {
        val body = PostLoginAuthCodeBody(
            auth_code = authCode,
            device_name = deviceName,
            device_type = deviceType,
            device_token = deviceToken
        )

        val request = PostLoginAuthCodeRequest(body)
        return managedExecution {
            authApi.getToken(
                authCodeId = authCodeId,
                body = request.body,
                mockHeader = MockHelper.getMockNameForRequest(request)
            )
        }
    }

    /**
     * The caller builds the request; its body is sent and the service result is discarded.
     */
    override suspend fun logout(request: PostLogoutRequest) {
        managedExecution {
            authApi.logout(
                body = request.body,
                mockHeader = MockHelper.getMockNameForRequest(request)
            )
        }
    }

    override suspend fun getProfile(): ApiUserProfile {
        val request = GetUserProfileRequest()
        // Only the data field of the service response is returned.
        return managedExecution {
            userApi.getProfile(
                mockHeader = MockHelper.getMockNameForRequest(request)
            ).data
        }
    }

    override suspend fun updateProfile(
        email: String,
        firstName: String,
        lastName: String,
        phoneNumber: String,
        phoneNumberCountry: String,
        securityQuestion: String?,
        securityAnswer: String,
        confirmationToken: String
    ) {
        val body = PutUserProfileBody(
            email = email,
            first_name = firstName,
            last_name = lastName,
            phone_number = phoneNumber,
            phone_number_country = phoneNumberCountry,
            update_security_question = !securityQuestion.isNullOrEmpty(),
            security_question = securityQuestion,
            security_answer = securityAnswer,
            confirmation = confirmationToken
        )
        val request = PutUserProfileRequest(body)

        val response = managedExecution {
            userApi.putProfile(
                body = request.body,
                mockHeader = MockHelper.getMockNameForRequest(request)
            )
        }

        val data = response.data
        // If the user is logged and could update the profile, update the user info stored
        // in the local database
        val account = account()
        if (account != null) {
            // Only email, first name and last name are taken from the server's reply, so the
            // cached phone fields keep their old values.
            update(
                account.copy(
                    profile_email = data.email,
                    profile_first_name = data.first_name,
                    profile_last_name = data.last_name
                )
            )
        }
    }

    override suspend fun updateProfileAvatar(imageUri: Uri): ApiAvatar? {
        val request = UpdateUserProfileAvatarRequest()
        // The image is uploaded as a multipart part named "file"; the service response's data is
        // unwrapped below.
        val profilePic = imageUri.toMultipartBodyPart("file")
        val data = managedExecution {
            userApi.updateAvatar(
                image = profilePic,
                mockHeader = MockHelper.getMockNameForRequest(request)
            )
        }.data


        // The avatar URLs from the response replace the cached ones. A null avatar sets both small
        // and large to null.
        val account = account()
        if (account != null) {
            update(
                account.copy(
                    profile_avatar_small = data.avatar?.small,
                    profile_avatar_large = data.avatar?.large
                )
            )
        }

        // Returns the avatar as the server reported it, which may be null.
        return data.avatar
    }

    override suspend fun deleteProfileAvatar() {
        val request = DeleteUserProfileAvatarRequest()
        // The response's avatar, if any, is written back the same way as after an upload, and a
        // null avatar clears both cached URLs.
        val data = managedExecution {
            userApi.deleteAvatar(
                mockHeader = MockHelper.getMockNameForRequest(request)
            )
        }.data

        val account = account()
        if (account != null) {
            update(
                account.copy(
                    profile_avatar_small = data.avatar?.small,
                    profile_avatar_large = data.avatar?.large
                )
            )
        }
    }

    /**
     * Uses the caller's request only for the mock header and returns the settings from the
     * response's data field.
     */
    override suspend fun getPNSettings(
        request: GetPushNotificationsSettingsRequest
    ): ApiPushNotificationsSettings {
        val response = managedExecution {
            userApi.getPushNotificationsSettings(
                mockHeader = MockHelper.getMockNameForRequest(request)
            )
        }
        return response.data
    }

    /**
     * Sends the caller's body and returns the settings the server reports after the update, not
     * the values that were sent.
     */
    override suspend fun updatePNSettings(
        request: PutPushNotificationsSettingsRequest
    ): ApiPushNotificationsSettings {
        val response = managedExecution {
            userApi.putPushNotificationsSettings(
                body = request.body,
                mockHeader = MockHelper.getMockNameForRequest(request)
            )
        }
        return response.data
    }

    /**
     * Sends an empty body and leaves the cached account row in place; it is removed only when
     * delete() is called.
     */
    override suspend fun deactivate(request: DeactivateAccountRequest) {
        managedExecution {
            userApi.postDeactivateAccount(
                body = EmptyBody(),
                mockHeader = MockHelper.getMockNameForRequest(request)
            )
        }
    }
}
