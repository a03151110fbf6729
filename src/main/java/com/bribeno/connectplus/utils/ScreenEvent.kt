package com.bribeno.connectplus.utils

/**
 * Results a screen hands back to the previous one when it closes (see NavigationCallback.doOnBackPressed)
 */
sealed class ScreenEvent {
    /**
     * Carries the id of the notification that the closing screen marked as read.
     */
    data class NOTIFICATION_READ(val notificationId: String) : ScreenEvent()
}
