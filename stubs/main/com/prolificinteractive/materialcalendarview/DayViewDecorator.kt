// Stand-in for the androidx 2.x API of com.prolificinteractive.materialcalendarview (material-calendarview):
// no registry serves that version (the served 1.4.3 needs the old support library and counts months
// from 0). Only what the app uses, written from its callers.
// Decides which days get a decoration, and applies it to their DayViewFacade.
package com.prolificinteractive.materialcalendarview

interface DayViewDecorator {

    /** Whether [day] is decorated by [decorate]. */
    fun shouldDecorate(day: CalendarDay?): Boolean

    /** Adds this decoration to a day's [view]. */
    fun decorate(view: DayViewFacade?)
}
