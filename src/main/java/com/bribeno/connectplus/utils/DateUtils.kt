/*
 * Converts between the API's date-time text and java.time values, and gives day bounds, the
 * earlier or later of two dates, and epoch milliseconds. Formatting for the API always uses
 * US-locale patterns, while formattedString uses the device locale.
 */
package com.bribeno.connectplus.utils

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

object DateUtils {

    /** The API's date-time form, e.g. `2025-01-31T14:00:00`. */
    private val API_DATE_TIME_FORMATTER: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss", Locale.US)

    /** The API's date form (query `start`/`end`), e.g. `2025-01-31`. */
    private val API_DATE_FORMATTER: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.US)

    /**
     * ISO_LOCAL_DATE_TIME also accepts text without seconds or with fractions, such as
     * 2025-01-31T14:00 or 2025-01-31T14:00:00.5. Text carrying an offset or Z throws
     * DateTimeParseException.
     */
    fun parseApiDateTime(date: String): LocalDateTime = LocalDateTime.parse(date, DateTimeFormatter.ISO_LOCAL_DATE_TIME)

    /**
     * Fractions of a second are dropped, so 14:00:00.750 becomes 2025-01-31T14:00:00.
     */
    fun formatToApiDateTime(date: LocalDateTime): String = date.format(API_DATE_TIME_FORMATTER)

    fun formatToApiDate(date: LocalDateTime): String = date.format(API_DATE_FORMATTER)

    /**
     * A new formatter is built on each call, and a malformed pattern throws
     * IllegalArgumentException.
     */
    fun formattedString(date: LocalDateTime, pattern: String): String =
        date.format(DateTimeFormatter.ofPattern(pattern, Locale.getDefault()))

    fun startOfDay(date: LocalDateTime): LocalDateTime = startOfDay(date.toLocalDate())

    fun startOfDay(date: LocalDate): LocalDateTime = date.atStartOfDay()

    fun endOfDay(date: LocalDateTime): LocalDateTime = endOfDay(date.toLocalDate())

    /**
     * The end of day has zero nanoseconds, so a time such as 23:59:59.5 falls after it.
     */
    fun endOfDay(date: LocalDate): LocalDateTime = date.atTime(LocalTime.of(23, 59, 59))

    /**
     * When the two dates are equal, first is returned.
     */
    fun maxDate(first: LocalDate, second: LocalDate): LocalDate = if (first >= second) first else second

    fun minDate(first: LocalDate, second: LocalDate): LocalDate = if (first <= second) first else second

    /**
     * Reads the time in the device's default zone, so the same value gives different milliseconds
     * in different zones.
     */
    fun LocalDateTime.toMilliseconds(): Long = atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
}
