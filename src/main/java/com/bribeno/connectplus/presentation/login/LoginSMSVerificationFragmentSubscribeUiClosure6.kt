package com.bribeno.connectplus.presentation.login

internal class LoginSMSVerificationFragmentSubscribeUiClosure6(
  private val receiver: LoginSMSVerificationFragment,
) : suspend (Boolean) -> Unit {
  override suspend fun invoke(p1: Boolean) = receiver.updateSignInState(p1)
}
