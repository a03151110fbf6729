/*
 * Invoking it with any value does nothing and returns Unit.
 */
package com.bribeno.connectplus.presentation.calendarEventCreate

class CalendarEventCreateFragmentSubscribeUiInlinedObserveInClosure3 : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) = Unit
}
