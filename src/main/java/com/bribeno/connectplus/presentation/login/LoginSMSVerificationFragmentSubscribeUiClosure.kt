/*
 * Suspend function object that passes each received UiState to handleState on the held fragment.
 */
package com.bribeno.connectplus.presentation.login

internal class LoginSMSVerificationFragmentSubscribeUiClosure(
  private val receiver: LoginSMSVerificationFragment,
) : suspend (LoginViewModel.UiState) -> Unit {
  override suspend fun invoke(value: LoginViewModel.UiState) = receiver.handleState(value)
}
