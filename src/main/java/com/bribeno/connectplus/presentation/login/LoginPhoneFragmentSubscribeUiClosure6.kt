/*
 * Suspend function object forwarding each Boolean, with no transformation, to the fragment's
 * updateSendCodeState.
 */
package com.bribeno.connectplus.presentation.login

internal class LoginPhoneFragmentSubscribeUiClosure6(
    private val fragment: LoginPhoneFragment
) : suspend (Boolean) -> Unit {

    override suspend fun invoke(value: Boolean) {
        fragment.updateSendCodeState(value)
    }
}
