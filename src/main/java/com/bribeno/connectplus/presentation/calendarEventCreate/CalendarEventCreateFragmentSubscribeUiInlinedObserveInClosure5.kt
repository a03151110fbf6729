/*
 * Another suspending callback that takes any value and discards it unused.
 */
package com.bribeno.connectplus.presentation.calendarEventCreate

class CalendarEventCreateFragmentSubscribeUiInlinedObserveInClosure5 : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        // Emitted values are ignored.
    }
}
