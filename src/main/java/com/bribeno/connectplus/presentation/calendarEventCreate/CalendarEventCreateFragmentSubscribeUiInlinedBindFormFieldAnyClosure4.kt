/*
 * Accepts any value and discards it, returning Unit without side effects.
 */
package com.bribeno.connectplus.presentation.calendarEventCreate

class CalendarEventCreateFragmentSubscribeUiInlinedBindFormFieldAnyClosure4 : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) = Unit
}
