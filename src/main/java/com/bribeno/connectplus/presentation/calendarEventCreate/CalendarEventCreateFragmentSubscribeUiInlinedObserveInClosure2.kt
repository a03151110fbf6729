/*
 * Takes any incoming value and drops it without doing anything.
 */
package com.bribeno.connectplus.presentation.calendarEventCreate

class CalendarEventCreateFragmentSubscribeUiInlinedObserveInClosure2 : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) = Unit
}
