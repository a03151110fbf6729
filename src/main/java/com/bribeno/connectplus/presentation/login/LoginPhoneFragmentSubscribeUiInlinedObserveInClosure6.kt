/*
 * Suspend function object that accepts any value, null included, and does nothing.
 */
package com.bribeno.connectplus.presentation.login

class LoginPhoneFragmentSubscribeUiInlinedObserveInClosure6 : suspend (Any?) -> Unit {

    // Collected values are ignored
    override suspend fun invoke(value: Any?) {
    }
}
