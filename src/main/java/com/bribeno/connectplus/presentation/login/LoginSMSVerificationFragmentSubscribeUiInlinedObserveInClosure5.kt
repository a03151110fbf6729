/*
 * No-op suspend function object that accepts any value, null included, and keeps no state.
 */
package com.bribeno.connectplus.presentation.login

class LoginSMSVerificationFragmentSubscribeUiInlinedObserveInClosure5 : suspend (Any?) -> Unit {
  override suspend fun invoke(value: Any?) {
    // Collected values are ignored.
  }
}
