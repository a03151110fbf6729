package com.bribeno.connectplus.presentation.calendar

import java.time.LocalDate

/**
 * Notifies which day has been selected (see [onDaySelected]) and which month is shown
 * (see [onMonthChanged]) in the calendar.
 */
interface CalendarViewCallbacks {
    fun onDaySelected(day: LocalDate)
    /**
     * A month travels as a LocalDate; its day field isn't defined here.
     */
    fun onMonthChanged(month: LocalDate)
}
