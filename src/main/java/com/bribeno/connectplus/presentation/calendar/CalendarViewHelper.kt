/*
 * Drives a MaterialCalendarView. On construction it applies the skin colors and a month-and-year
 * title format, attaches four day decorators, and installs listeners that forward the user's day
 * selections and month changes to CalendarViewCallbacks as LocalDate values. The owner pushes
 * state in through setDay, setMonth and currentMonthEventStatus. Whenever decorators are
 * invalidated, the dot decorators read that map together with the calendar's current month. They
 * split Dots statuses by count into 1, 2, and 3 or more, so at most one dot decorator matches a
 * given day.
 */
package com.bribeno.connectplus.presentation.calendar

import android.graphics.ColorFilter
import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat

import com.bribeno.connectplus.R
import com.bribeno.connectplus.domain.model.CalendarDayStatus
import com.bribeno.connectplus.utils.ApplicationSkin
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import com.prolificinteractive.materialcalendarview.format.TitleFormatter

import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * This class helps with the creating and configuring [MaterialCalendarView].
 * */
class CalendarViewHelper(
    private val calendarView: MaterialCalendarView,
    private val callback: CalendarViewCallbacks,
) {

    /**
     * Keys are day-of-month numbers for the month on screen. Assigning a new map makes the
     * calendar re-run every decorator's shouldDecorate, so the dots follow the data without
     * further calls.
     */
    var currentMonthEventStatus: Map<Int, CalendarDayStatus> = emptyMap()
        set(value) {
            field = value
            calendarView.invalidateDecorators()
        }

    /**
     * Converts the LocalDate to a CalendarDay and leaves the calendar untouched when that same
     * date is already selected.
     */
    fun setDay(day: LocalDate) {
        val newDay = CalendarDay.from(day.year, day.monthValue, day.dayOfMonth)
        if (calendarView.selectedDate == newDay) {
            return
        }

        calendarView.selectedDate = newDay
    }

    fun setMonth(month: LocalDate) {
        // The whole date, day of month included, is compared and assigned. Two dates in the same
        // month but on different days therefore still reassign currentDate.
        val newMonth = CalendarDay.from(month.year, month.monthValue, month.dayOfMonth)
        if (calendarView.currentDate == newMonth) {
            return
        }

        calendarView.currentDate = newMonth
    }

    /**
     * Set the selection color and apply ApplicationSkin
     * */
    private fun setTheme() {
        calendarView.selectionColor = ApplicationSkin.currentPrimaryColor
        ApplicationSkin.applySkin(calendarView.context, calendarView)
    }

    private fun setHeaderFormat() {
        calendarView.setTitleFormatter(object : TitleFormatter {
            // Month name, a comma, then the four-digit year. The month name comes from the JVM
            // default locale, because no locale is passed to ofPattern.
            val dateFormat: DateTimeFormatter = DateTimeFormatter.ofPattern("MMMM, yyyy")

            override fun format(day: CalendarDay): CharSequence {
                val date = LocalDate.of(day.year, day.month, day.day)
                return dateFormat.format(date)
            }
        })
    }

    /**
     * The background decorator is added first and applies to every day. The three dot decorators
     * only add spans on top of it.
     */
    private fun addDecorators() {
        calendarView.addDecorator(dayBgDecorator)
        calendarView.addDecorator(oneDotDecorator)
        calendarView.addDecorator(twoDotsDecorator)
        calendarView.addDecorator(threeDotsPlusDecorator)
    }

    private fun addCallbacks() {
        // Deselection notifications are ignored, so only a newly selected day reaches the
        // callback. Decorators are then invalidated so each day view is redrawn.
        calendarView.setOnDateChangedListener { _, date, isSelected ->
            if(!isSelected) {
                return@setOnDateChangedListener
            }

            callback.onDaySelected(LocalDate.of(date.year, date.month, date.day))
            calendarView.invalidateDecorators()
        }

        // Unlike day selection, this forwards every month change and does not invalidate
        // decorators. Fresh dots depend on the owner assigning currentMonthEventStatus.
        calendarView.setOnMonthChangedListener { _, date ->
            callback.onMonthChanged(LocalDate.of(date.year, date.month, date.day))
        }
    }

    /**
     * Gives every day the selector background, tinted with the skin's primary color using
     * SRC_ATOP, so the color replaces the drawable's own color where the drawable is opaque.
     */
    private val dayBgDecorator = object : DayViewDecorator {
        // Must be initialized before the drawable, whose tint is built from it
        private var color: Int = ApplicationSkin.currentPrimaryColor

        private val drawable: Drawable? = ContextCompat.getDrawable(
            calendarView.context,
            R.drawable.calendar_day_selector_bg
        )
            .apply {
                this?.colorFilter = makeColorFilter()
            }

        override fun shouldDecorate(day: CalendarDay?): Boolean {
            return true
        }

        private fun makeColorFilter(): ColorFilter? {
            return BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                color,
                BlendModeCompat.SRC_ATOP
            )
        }

        override fun decorate(view: DayViewFacade?) {
            // Re-tints only when the skin's primary color differs from the one last used. After a
            // skin switch, the next decorate pass updates the filter once instead of on every day.
            if (color != ApplicationSkin.currentPrimaryColor) {
                color = ApplicationSkin.currentPrimaryColor
                drawable?.colorFilter = makeColorFilter()
            }
            drawable?.let {
                // The same Drawable instance is handed to every day view.
                view?.setBackgroundDrawable(drawable)
            }
        }
    }
    /**
     * Matches days whose status is Dots with exactly one event indicator. Days with no entry in
     * the map, or with another status type, get nothing.
     */
    private val oneDotDecorator = object : DayViewDecorator {
        override fun shouldDecorate(day: CalendarDay?): Boolean {
            if (day == null) {
                return false
            }

            // The map holds only day numbers of the shown month, so days from adjacent months
            // visible in the grid are excluded here. Without this check they would pick up another
            // day's status.
            if(day.month != calendarView.currentDate.month) {
                return false
            }

            val status = currentMonthEventStatus[day.day] ?: return false
            return status is CalendarDayStatus.Dots && status.number == 1
        }

        override fun decorate(view: DayViewFacade?) {
            view?.addSpan(
                DotsSpan(
                    calendarView.context.resources.getDimension(R.dimen.calendar_event_indicator_dot_radius),
                    ApplicationSkin.currentSecondaryColor,
                    1
                )
            )
        }
    }

    private val twoDotsDecorator = object : DayViewDecorator {
        override fun shouldDecorate(day: CalendarDay?): Boolean {
            if (day == null) {
                return false
            }

            if(day.month != calendarView.currentDate.month) {
                return false
            }

            val status = currentMonthEventStatus[day.day] ?: return false
            // Same checks as oneDotDecorator, but the count must be exactly 2.
            return status is CalendarDayStatus.Dots && status.number == 2
        }

        override fun decorate(view: DayViewFacade?) {
            view?.addSpan(
                DotsSpan(
                    calendarView.context.resources.getDimension(R.dimen.calendar_event_indicator_dot_radius),
                    ApplicationSkin.currentSecondaryColor,
                    2
                )
            )
        }
    }

    private val threeDotsPlusDecorator = object : DayViewDecorator {
        override fun shouldDecorate(day: CalendarDay?): Boolean {
            if (day == null) {
                return false
            }

            if(day.month != calendarView.currentDate.month) {
                return false
            }

            val status = currentMonthEventStatus[day.day] ?: return false
            // Any count of three or more draws the same three dots. For example, a number of 7
            // still shows 3.
            return status is CalendarDayStatus.Dots && status.number >= 3
        }

        override fun decorate(view: DayViewFacade?) {
            view?.addSpan(
                DotsSpan(
                    calendarView.context.resources.getDimension(R.dimen.calendar_event_indicator_dot_radius),
                    ApplicationSkin.currentSecondaryColor,
                    3
                )
            )
        }
    }

    // Runs after the decorators are initialized
    init {
        // These calls rely on the decorator properties above already being assigned. Kotlin runs
        // property initializers and init blocks in source order, which is why this block comes
        // last.
        setTheme()
        setHeaderFormat()
        addDecorators()
        addCallbacks()
    }
}
