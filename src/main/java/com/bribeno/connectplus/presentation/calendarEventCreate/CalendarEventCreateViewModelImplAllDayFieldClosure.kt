/*
 * Validates the all-day flag by accepting every value; it always returns null.
 */
package com.bribeno.connectplus.presentation.calendarEventCreate

internal object CalendarEventCreateViewModelImplAllDayFieldClosure : (Boolean) -> String? {
    override fun invoke(allDay: Boolean): String? = null
}
