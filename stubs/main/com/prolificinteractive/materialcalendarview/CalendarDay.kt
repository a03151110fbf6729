// Stand-in for the androidx 2.x API of com.prolificinteractive.materialcalendarview (material-calendarview):
// no registry serves that version (the served 1.4.3 needs the old support library and counts months
// from 0). Only what the app uses, written from its callers.
// A day of the calendar; months count from 1.
package com.prolificinteractive.materialcalendarview

import java.time.LocalDate

class CalendarDay private constructor(val date: LocalDate) {

    val year: Int
        get() = date.year

    /** The month, 1 (January) to 12. */
    val month: Int
        get() = date.monthValue

    val day: Int
        get() = date.dayOfMonth

    override fun equals(other: Any?): Boolean = other is CalendarDay && other.date == date

    override fun hashCode(): Int = date.hashCode()

    override fun toString(): String = "CalendarDay{$year-$month-$day}"

    companion object {
        @JvmStatic
        fun today(): CalendarDay = from(LocalDate.now())

        /** [month] counts from 1. */
        @JvmStatic
        fun from(year: Int, month: Int, day: Int): CalendarDay = CalendarDay(LocalDate.of(year, month, day))

        @JvmStatic
        fun from(date: LocalDate): CalendarDay = CalendarDay(date)
    }
}
