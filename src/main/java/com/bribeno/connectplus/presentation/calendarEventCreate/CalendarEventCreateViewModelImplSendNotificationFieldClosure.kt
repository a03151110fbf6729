/*
 * Validates the send-notification flag by accepting both values and always returning null.
 */
package com.bribeno.connectplus.presentation.calendarEventCreate

internal object CalendarEventCreateViewModelImplSendNotificationFieldClosure : (Boolean) -> String? {
    override fun invoke(sendNotification: Boolean): String? = null
}
