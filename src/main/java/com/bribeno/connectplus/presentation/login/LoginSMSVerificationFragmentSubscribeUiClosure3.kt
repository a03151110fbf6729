/*
 * Suspend function object passing each received string to handleFormattedPhoneNumber on the held
 * fragment.
 */
package com.bribeno.connectplus.presentation.login

internal class LoginSMSVerificationFragmentSubscribeUiClosure3(
  private val receiver: LoginSMSVerificationFragment,
) : suspend (String) -> Unit {
  override suspend fun invoke(value: String) = receiver.handleFormattedPhoneNumber(value)
}
