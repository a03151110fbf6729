/*
 * Holds a PhoneNumberTextField rather than the fragment and passes each received String to its
 * setError.
 */
package com.bribeno.connectplus.presentation.login

import com.bribeno.connectplus.presentation.customViews.PhoneNumberTextField

internal class LoginPhoneFragmentSubscribeUiClosure5(
    private val textField: PhoneNumberTextField
) : suspend (String) -> Unit {

    override suspend fun invoke(value: String) {
        textField.setError(value)
    }
}
