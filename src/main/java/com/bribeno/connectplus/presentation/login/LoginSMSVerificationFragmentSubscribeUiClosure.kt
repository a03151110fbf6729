package com.bribeno.connectplus.presentation.login

internal class LoginSMSVerificationFragmentSubscribeUiClosure(
  private val receiver: LoginSMSVerificationFragment,
) : suspend (LoginViewModel.UiState) -> Unit {
  override suspend fun invoke(p1: LoginViewModel.UiState) = receiver.handleState(p1)
}
