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
        account = account?.copy(phoneNumber = params.phoneNumber, countryCode = params.countryCode, login_auth_code_id = authCodeResponse.auth_code_id) ?: Account(phoneNumber = params.phoneNumber, countryCode = params.countryCode, login_auth_code_id = authCodeResponse.auth_code_id)
        accountRepository.update(account)
    }

    data class Params(
        val phoneNumber: String,
        val countryCode: String
    )
}
