/*
 * Suspend function object passing each received string to handleSmsPin on the held fragment.
 */
package com.bribeno.connectplus.presentation.login

internal class LoginSMSVerificationFragmentSubscribeUiClosure5(
  private val receiver: LoginSMSVerificationFragment,
) : suspend (String) -> Unit {
  override suspend fun invoke(value: String) = receiver.handleSmsPin(value)
}
