/*
 * Turns an hour and minute choice into the event's start date-time on the captured date.
 */
package com.bribeno.connectplus.presentation.calendarEventCreate

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime

internal class CalendarEventCreateFragmentPromptStartTimeClosure(private val date: LocalDate, private val fragment: CalendarEventCreateFragment) : (Int, Int) -> Unit {
    override fun invoke(hour: Int, minute: Int) {
        // An hour outside 0–23 or a minute outside 0–59 makes LocalTime.of throw
        // DateTimeException.
        val time = LocalDateTime.of(date, LocalTime.of(hour, minute))
        fragment.viewModel.onChangeStartDate(time)
    }
}
