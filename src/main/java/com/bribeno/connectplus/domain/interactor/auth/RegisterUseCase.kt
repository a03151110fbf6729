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
        val authCodeResponse = accountRepository.register(params.firstName, params.lastName, params.email, params.phoneNumber, params.phoneNumberCountry, params.acceptTerms, params.securityQuestion, params.securityAnswer)
        val account = Account(phoneNumber = params.phoneNumber, countryCode = params.phoneNumberCountry, login_auth_code_id = authCodeResponse.auth_code_id)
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
