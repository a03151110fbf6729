// Stand-in for the androidx 2.x API of com.prolificinteractive.materialcalendarview (material-calendarview):
// no registry serves that version (the served 1.4.3 needs the old support library and counts months
// from 0). Only what the app uses, written from its callers.
package com.prolificinteractive.materialcalendarview

fun interface OnDateSelectedListener {
    /** The user selected (or unselected) [date]. */
    fun onDateSelected(widget: MaterialCalendarView, date: CalendarDay, selected: Boolean)
}
