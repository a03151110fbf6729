package com.bribeno.connectplus.presentation.notificationsCreate

/**
 * The parameter is Any?, so every emission type, null included, fits.
 */
class NotificationCreateFragmentSubscribeUiInlinedObserveInClosure3 : suspend (Any?) -> Unit {

    // Collects emitted values without acting on them.
    override suspend fun invoke(value: Any?) {
    }

}
