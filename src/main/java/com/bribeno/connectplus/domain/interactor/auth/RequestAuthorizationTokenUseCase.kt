package com.bribeno.connectplus.domain.interactor.auth

import com.google.firebase.messaging.FirebaseMessaging
import com.bribeno.connectplus.domain.interactor.CoroutineUseCase
import com.bribeno.connectplus.domain.repository.AccountRepository
import com.bribeno.connectplus.utils.await
import timber.log.Timber

/**
 * A [UseCase] which requests a token using the given code string and the Firebase messaging token.
 * Then updates the account with the newly retrieved token
 */
class RequestAuthorizationTokenUseCase (
    private val accountRepository: AccountRepository
): CoroutineUseCase<String, Unit>() {
    override suspend fun execute(params: String) {
        Timber.tag("UseCase").i("Requesting Authorization Token")
        // Both `!!` throw when no account or no auth code id is stored, so Login or Register must
        // have run first.
        val account = accountRepository.account()!!
        // The Firebase messaging token is sent as the device id.
        val deviceId = FirebaseMessaging.getInstance().token.await()
        val tokenResponse =
            accountRepository.getToken(
                account.login_auth_code_id!!,
                params,
                "Android",
                "android",
                deviceId
            )
        // Only access_token changes. The login fields stay as stored.
        val updatedAccount = account.copy(access_token = tokenResponse.token)
        accountRepository.update(updatedAccount)
    }
}
