/*
 * Lists the notification filter tabs, each pairing an id, a display position, an icon and a label
 * with a slug.
 */
package com.bribeno.connectplus.domain.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.bribeno.connectplus.R

/**
 * slug is the notification type value, and NotificationModel treats a type equal to CRITICAL.slug
 * as critical.
 */
enum class NotificationFilter(
    val id: String,
    val position: Int,
    @DrawableRes val iconResId: Int,
    @StringRes val nameRes: Int,
    val slug: String
) {
    ALL(
        id = "all",
        position = 0,
        iconResId = R.drawable.ic_read,
        nameRes = R.string.type_all,
        slug = ""
    ),
    CRITICAL(
        id = "critical_incidents",
        position = 1,
        iconResId = R.drawable.ic_notification_critical,
        nameRes = R.string.type_critical,
        slug = "critical_incident"
    ),
    DIRECT(
        id = "direct_notifications",
        position = 2,
        iconResId = R.drawable.ic_notification_direct,
        nameRes = R.string.type_direct,
        slug = "direct"
    ),
    /**
     * Here id and slug differ: id is "calendar" while slug is "latest_activities".
     */
    CALENDAR(
        id = "calendar",
        position = 3,
        iconResId = R.drawable.ic_notification_calendar,
        nameRes = R.string.type_calendar,
        slug = "latest_activities"
    )
}
