/*
 * Ignores every value it receives, so invoking it has no effect.
 */
package com.bribeno.connectplus.presentation.calendarEventCreate

class CalendarEventCreateFragmentSubscribeUiInlinedBindFormFieldAnyClosure2 : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) = Unit
}
