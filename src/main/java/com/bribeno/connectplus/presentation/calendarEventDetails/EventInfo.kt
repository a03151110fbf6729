/*
 * Defines the four kinds of event-detail rows, each pairing a fixed id with a localized title and
 * the caller's text as subtitle.
 */
package com.bribeno.connectplus.presentation.calendarEventDetails

import com.bribeno.connectplus.R
import com.bribeno.connectplus.appContext

/**
 * Titles are read from `appContext` when each instance is created.
 */
sealed class EventInfo(val id: String, val title: String, val subtitle: String) {
    class DateTime(info: String): EventInfo("datetime", appContext.getString(R.string.label_event_details_datetime), info)
    class Place(info: String): EventInfo("place", appContext.getString(R.string.label_location), info)
    class Website(info: String): EventInfo("website", appContext.getString(R.string.label_event_website_link), info)
    class Visibility(info: String): EventInfo("visibility", appContext.getString(R.string.label_event_user_group), info)
}
