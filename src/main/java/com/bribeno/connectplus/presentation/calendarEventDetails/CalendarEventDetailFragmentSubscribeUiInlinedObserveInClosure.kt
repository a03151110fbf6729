package com.bribeno.connectplus.presentation.calendarEventDetails

// Collects a flow value without acting on it.
class CalendarEventDetailFragmentSubscribeUiInlinedObserveInClosure : suspend (Any?) -> Unit {
    /**
     * Accepts any value, null included, and discards it without side effects.
     */
    override suspend fun invoke(value: Any?) {
    }
}
