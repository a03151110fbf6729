/*
 * Collects any value and ignores it, so each call returns Unit.
 */
package com.bribeno.connectplus.presentation.calendarEventCreate

class CalendarEventCreateFragmentSubscribeUiInlinedObserveInClosure : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) = Unit
}
