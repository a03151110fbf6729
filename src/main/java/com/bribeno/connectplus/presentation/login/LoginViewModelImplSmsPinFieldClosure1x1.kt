/*
 * Validation step for the SMS pin, applying exactLength with six as the required length and the
 * localized invalid-code text as its error.
 */
package com.bribeno.connectplus.presentation.login

import com.bribeno.connectplus.appContext
import com.bribeno.connectplus.R
import com.bribeno.connectplus.presentation.fields.validations.ValidationResult
import com.bribeno.connectplus.presentation.fields.validations.exactLength

/**
 * Being an object, a single shared instance serves every caller.
 */
internal object LoginViewModelImplSmsPinFieldClosure1x1 :
    (ValidationResult<String>) -> ValidationResult<String> {

    // The SMS verification code must be exactly six characters long
    override fun invoke(result: ValidationResult<String>): ValidationResult<String> =
        result.exactLength(appContext.getString(R.string.error_invalid_verification_code), 6)
}
