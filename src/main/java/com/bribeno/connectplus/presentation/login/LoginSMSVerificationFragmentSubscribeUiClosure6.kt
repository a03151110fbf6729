/*
 * Suspend function object passing each received Boolean to updateSignInState on the held fragment.
 */
package com.bribeno.connectplus.presentation.login

internal class LoginSMSVerificationFragmentSubscribeUiClosure6(
  private val receiver: LoginSMSVerificationFragment,
) : suspend (Boolean) -> Unit {
  override suspend fun invoke(value: Boolean) = receiver.updateSignInState(value)
}
