/*
 * Trims surrounding whitespace from an SMS pin and returns ValidationResult.of applied to it and
 * LoginViewModelImplSmsPinFieldClosure1x1.
 */
package com.bribeno.connectplus.presentation.login

import com.bribeno.connectplus.presentation.fields.validations.ValidationResult

/**
 * Validates the trimmed SMS pin
 */
object LoginViewModelImplSmsPinFieldClosure : Function1<String, String?> {
    override fun invoke(pin: String)
            = ValidationResult.of(pin.trim(), LoginViewModelImplSmsPinFieldClosure1x1)
}
