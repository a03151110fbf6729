/*
 * Sends all collected registration fields to the register use case, then sets _registerSuccess
 * once execute returns.
 */
package com.bribeno.connectplus.presentation.register

import com.bribeno.connectplus.domain.interactor.auth.RegisterUseCase

internal suspend fun RegisterViewModel.runRegister(
    firstName: String,
    lastName: String,
    email: String,
    phoneNumber: String,
    phoneNumberCountry: String,
    hasAcceptedTerms: Boolean,
    securityQuestion: String,
    securityAnswer: String
) {
    // Params is built by position, so a swapped pair of strings, such as firstName and lastName,
    // would still compile.
    registerUseCase.execute(
        RegisterUseCase.Params(
            firstName,
            lastName,
            email,
            phoneNumber,
            phoneNumberCountry,
            hasAcceptedTerms,
            securityQuestion,
            securityAnswer
        )
    )
    _registerSuccess.value = true
}
