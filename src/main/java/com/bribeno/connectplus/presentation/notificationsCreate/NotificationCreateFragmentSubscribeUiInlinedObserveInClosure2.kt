package com.bribeno.connectplus.presentation.notificationsCreate

/**
 * Takes any value, including null, and keeps no state between calls.
 */
class NotificationCreateFragmentSubscribeUiInlinedObserveInClosure2 : suspend (Any?) -> Unit {

    // Collects emitted values without acting on them.
    override suspend fun invoke(value: Any?) {
    }

}
