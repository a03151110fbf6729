/*
 * Closed set of day markings: a line, or dots carrying a count.
 */
package com.bribeno.connectplus.domain.model

sealed class CalendarDayStatus {
    object Line : CalendarDayStatus()
    class Dots(val number: Int) : CalendarDayStatus()
}
