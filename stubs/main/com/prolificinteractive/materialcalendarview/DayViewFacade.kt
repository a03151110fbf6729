// Stand-in for the androidx 2.x API of com.prolificinteractive.materialcalendarview (material-calendarview):
// no registry serves that version (the served 1.4.3 needs the old support library and counts months
// from 0). Only what the app uses, written from its callers.
// What decorators may change of a day's cell: spans over its text and its background.
package com.prolificinteractive.materialcalendarview

import android.graphics.drawable.Drawable

class DayViewFacade internal constructor() {

    internal val spans = mutableListOf<Any>()
    internal var background: Drawable? = null
        private set

    /** [span] is applied to the whole of the day's text. */
    fun addSpan(span: Any) {
        spans.add(span)
    }

    /** The day cell's background; the last decorator to set one wins. */
    fun setBackgroundDrawable(drawable: Drawable) {
        background = drawable
    }
}
