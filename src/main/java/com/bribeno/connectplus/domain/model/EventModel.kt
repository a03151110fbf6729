/*
 * Builds the app's calendar event model from an API event and precomputes its display strings, so
 * screens need no date logic. The companion's invoke parses the start and end strings once. It
 * then derives a compact range line, a day-month date line, and either a time line or an all-day
 * label, choosing each by comparing the two dates. Raw strings, parsed dates, flags and image data
 * are copied across, and the caller passes in the membership group.
 */
package com.bribeno.connectplus.domain.model

import com.bribeno.connectplus.R
import com.bribeno.connectplus.appContext
import com.bribeno.connectplus.data.model.response.ApiCalendarEvent
import com.bribeno.connectplus.utils.DateUtils
import java.time.LocalDateTime

/**
 * Immutable result of the companion's invoke. The formatted fields are derived from startDate and
 * endDate, so a copy() with new dates leaves those texts stale.
 */
data class EventModel(
    val id: String,
    val title: String,
    val details: String,
    val webLink: String?,
    val mainImageId: String?,
    val mainImageUrl: String?,
    val detailsFormattedDateTime: String,
    val formattedDate: String,
    val formattedTime: String,
    val startDate: LocalDateTime,
    val startDateStr: String,
    val endDate: LocalDateTime,
    val endDateStr: String,
    val timeZone: String,
    val isAllDay: Boolean,
    val locationName: String?,
    val sendNotifications: Boolean,
    val membershipGroup: MembershipGroupModel?
) {
    companion object {
        /**
         * Pattern strings passed to DateUtils.formattedString. The short-month pattern builds the
         * range text, the day-month patterns build formattedDate, and the time pattern builds the
         * timed line.
         */
        private const val TIME_FORMAT = "hh:mm a"
        private const val DATE_MONTH_SHORT_FORMAT = "MMM"
        private const val DATE_FORMAT = "dd MMMM, yyyy"
        private const val DATE_FORMAT_NO_YEAR = "dd MMMM"

        /**
         * Lets callers write EventModel(apiEvent, group). The order of the range branches matters:
         * an event that starts and ends on Oct 12 also passes the same-month test, so the
         * same-date check must come first to avoid "Oct 12-12, 2024". Dates are compared by
         * calendar day only, so a 9 AM to 5 PM event counts as a single date.
         */
        operator fun invoke(
            apiEvent: ApiCalendarEvent,
            membershipGroup: MembershipGroupModel?
        ): EventModel {

            // Parsed once and reused for every derived string. The unparsed API values are still
            // kept in startDateStr and endDateStr.
            val startDate = DateUtils.parseApiDateTime(apiEvent.start_date)
            val endDate = DateUtils.parseApiDateTime(apiEvent.end_date)

            val startDateMonth = DateUtils.formattedString(startDate, DATE_MONTH_SHORT_FORMAT)
            val endDateMonth = DateUtils.formattedString(endDate, DATE_MONTH_SHORT_FORMAT)

            val id = apiEvent.id
            val details = apiEvent.details
            // Only one year is shown when both dates fall in the same year. Otherwise, show both dates with years

            val detailsFormattedDateTime = if (startDate.toLocalDate() == endDate.toLocalDate()) {
                // Same date, example: Oct 12, 2024
                "$startDateMonth ${startDate.dayOfMonth}, ${startDate.year}"
            } else if (startDate.monthValue == endDate.monthValue && startDate.year == endDate.year) {
                // Example: Oct 9-12, 2024
                "$startDateMonth ${startDate.dayOfMonth}-${endDate.dayOfMonth}, ${startDate.year}"
            } else if (startDate.year == endDate.year) {
                // Example: Oct 30 - Nov 22, 2024
                "$startDateMonth ${startDate.dayOfMonth} - $endDateMonth ${endDate.dayOfMonth}, ${startDate.year}"
            } else {
                // Example: Nov 30, 2022 - Mar 15, 2023
                "$startDateMonth ${startDate.dayOfMonth}, ${startDate.year} - $endDateMonth ${endDate.dayOfMonth}, ${endDate.year}"
            }
            // Date is shown in full format; ranges are shown without year
            val formattedDate = if (startDate.toLocalDate() == endDate.toLocalDate()) {
                // Same date, example: 20 September, 2024
                "${DateUtils.formattedString(startDate, DATE_FORMAT)}"
            } else {
                // Example:  "20 November - 23 November"
                "${
                    DateUtils.formattedString(
                        startDate,
                        DATE_FORMAT_NO_YEAR
                    )
                } - ${DateUtils.formattedString(endDate, DATE_FORMAT_NO_YEAR)}"
            }

            // A null all_day counts as timed, which matches isAllDay below, so such events show a
            // start-to-end time range.
            val formattedTime = if (apiEvent.all_day == true) {
                appContext.getString(R.string.label_all_day)
            } else {
                "${DateUtils.formattedString(startDate, TIME_FORMAT)} - ${
                    DateUtils.formattedString(
                        endDate,
                        TIME_FORMAT
                    )
                }"
            }

            val isAllDay = apiEvent.all_day ?: false
            // Both stay null when the event has no image.
            val mainImageId = apiEvent?.image?.id
            val mainImageUrl = apiEvent?.image?.url
            val sendNotifications = apiEvent?.send_notification ?: false

            return EventModel(
                id = id,
                title = apiEvent.title,
                details = details,
                webLink = apiEvent.web_link,
                detailsFormattedDateTime = detailsFormattedDateTime,
                formattedDate = formattedDate,
                formattedTime = formattedTime,
                mainImageId = mainImageId,
                mainImageUrl = mainImageUrl,
                startDateStr = apiEvent.start_date,
                startDate = startDate,
                endDateStr = apiEvent.end_date,
                endDate = endDate,
                timeZone = apiEvent.timezone,
                isAllDay = isAllDay,
                locationName = apiEvent.location,
                sendNotifications = sendNotifications,
                membershipGroup = membershipGroup
            )
        }
    }
}
