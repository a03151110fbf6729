/*
 * Calendar event decoded from the backend. Id, title, details, both dates and timezone are
 * required. The web link, all-day and notification flags, location, image and group id default to
 * null when absent.
 */
package com.bribeno.connectplus.data.model.response

import kotlinx.serialization.Serializable

@Serializable
class ApiCalendarEvent(
    val id: String,
    val title: String,
    val details: String,
    val web_link: String? = null,
    val start_date: String,
    val end_date: String,
    val timezone: String,
    val all_day: Boolean? = null,
    val location: String? = null,
    val send_notification: Boolean? = null,
    val image: ApiFile? = null,
    val membership_group_id: String? = null,
)
