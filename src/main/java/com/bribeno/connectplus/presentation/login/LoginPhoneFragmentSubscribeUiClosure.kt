/*
 * Suspend function object that forwards each UiState it receives to the fragment's handleState.
 */
package com.bribeno.connectplus.presentation.login

internal class LoginPhoneFragmentSubscribeUiClosure(
    private val fragment: LoginPhoneFragment
) : suspend (LoginViewModel.UiState) -> Unit {

    override suspend fun invoke(value: LoginViewModel.UiState) {
        fragment.handleState(value)
    }
}
