/*
 * Suspend function object that forwards each String value unchanged to the fragment's
 * handlePhoneNumber.
 */
package com.bribeno.connectplus.presentation.login

internal class LoginPhoneFragmentSubscribeUiClosure4(
    private val fragment: LoginPhoneFragment
) : suspend (String) -> Unit {

    override suspend fun invoke(value: String) {
        fragment.handlePhoneNumber(value)
    }
}
