/*
 * Suspend function object that hands each UiEvent it receives to the fragment's handleEvent.
 */
package com.bribeno.connectplus.presentation.login

internal class LoginPhoneFragmentSubscribeUiClosure2(
    private val fragment: LoginPhoneFragment
) : suspend (LoginViewModel.UiEvent) -> Unit {

    override suspend fun invoke(value: LoginViewModel.UiEvent) {
        fragment.handleEvent(value)
    }
}
