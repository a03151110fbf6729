/*
 * Suspend function object forwarding every UiEvent it receives to handleEvent on the held
 * fragment.
 */
package com.bribeno.connectplus.presentation.login

internal class LoginSMSVerificationFragmentSubscribeUiClosure2(
  private val receiver: LoginSMSVerificationFragment,
) : suspend (LoginViewModel.UiEvent) -> Unit {
  override suspend fun invoke(value: LoginViewModel.UiEvent) = receiver.handleEvent(value)
}
