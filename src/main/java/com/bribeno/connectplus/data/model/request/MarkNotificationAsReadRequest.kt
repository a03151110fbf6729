/*
 * Wraps the body sent to mark a notification as read.
 */
package com.bribeno.connectplus.data.model.request

class MarkNotificationAsReadRequest(
    val body: MarkNotificationAsReadBody
)
