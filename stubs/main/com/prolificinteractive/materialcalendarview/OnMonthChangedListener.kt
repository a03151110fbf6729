// Stand-in for the androidx 2.x API of com.prolificinteractive.materialcalendarview (material-calendarview):
// no registry serves that version (the served 1.4.3 needs the old support library and counts months
// from 0). Only what the app uses, written from its callers.
package com.prolificinteractive.materialcalendarview

fun interface OnMonthChangedListener {
    /** The user moved to another month; [date] is its first day. */
    fun onMonthChanged(widget: MaterialCalendarView, date: CalendarDay)
}
