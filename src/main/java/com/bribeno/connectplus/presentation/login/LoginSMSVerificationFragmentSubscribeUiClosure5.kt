package com.bribeno.connectplus.presentation.login

internal class LoginSMSVerificationFragmentSubscribeUiClosure5(
  private val receiver: LoginSMSVerificationFragment,
) : suspend (String) -> Unit {
  override suspend fun invoke(p1: String) = receiver.handleSmsPin(p1)
}
