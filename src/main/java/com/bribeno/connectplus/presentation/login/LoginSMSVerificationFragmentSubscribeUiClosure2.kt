package com.bribeno.connectplus.presentation.login

internal class LoginSMSVerificationFragmentSubscribeUiClosure2(
  private val receiver: LoginSMSVerificationFragment,
) : suspend (LoginViewModel.UiEvent) -> Unit {
  override suspend fun invoke(p1: LoginViewModel.UiEvent) = receiver.handleEvent(p1)
}
