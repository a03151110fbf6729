/*
 * Turns an ApiNotification into a display model with an icon resource, read state, and date and
 * time strings. The companion invoke parses created_at once and formats it twice, and missing API
 * fields become empty strings or false rather than null.
 */
package com.bribeno.connectplus.domain.model

import com.bribeno.connectplus.R
import com.bribeno.connectplus.data.model.response.ApiNotification
import com.bribeno.connectplus.presentation.common.image.ImageLoadable
import com.bribeno.connectplus.utils.DateUtils
import java.time.LocalDateTime

data class NotificationModel(
    val id: String,
    val icon: ImageLoadable,
    val subjectType: String,
    val subjectId: String,
    val createdAt: String,
    val formattedDate: String,
    val formattedTime: String,
    val event: String,
    var isRead: Boolean,
    val message: String,
    val title: String,
    val isCritical: Boolean
) {
    /**
     * Falls back to event when message is empty, but models built by invoke set event to "", so an
     * empty API message gives "".
     */
    val formattedMessage: String
        get() {
            return if (message.isEmpty()) event else message
        }

    companion object {
        private const val DATE_FORMAT = "dd MMM, yyyy"
        private const val TIME_FORMAT = "hh:mm a"

        operator fun invoke(api: ApiNotification): NotificationModel {
            val createdAt = api.created_at
            // A null created_at skips parsing, and a null parse result leaves formattedDate and
            // formattedTime empty.
            val createdAtDate: LocalDateTime? = createdAt?.let { DateUtils.parseApiDateTime(it) }
            val isCritical = api.type == NotificationFilter.CRITICAL.slug
            return NotificationModel(
                id = api.id,
                icon = ImageLoadable.Resource(
                    when {
                        // The critical check comes first, so a critical type keeps its own icon,
                        // and any type other than critical or "calendar" gets the direct icon.
                        isCritical -> R.drawable.ic_notification_critical
                        api.type == "calendar" -> R.drawable.ic_notification_calendar
                        else -> R.drawable.ic_notification_direct
                    }
                ),
                subjectType = "",
                subjectId = "",
                createdAt = createdAt ?: "",
                event = "",
                isRead = api.read ?: false,
                message = api.message ?: "",
                title = api.title ?: "",
                isCritical = isCritical,
                formattedDate = createdAtDate?.let { DateUtils.formattedString(it, DATE_FORMAT) } ?: "",
                formattedTime = createdAtDate?.let { DateUtils.formattedString(it, TIME_FORMAT) } ?: "",
            )
        }
    }
}
