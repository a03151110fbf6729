/*
 * Wraps only a notification body; unlike the phone request, it carries no id.
 */
package com.bribeno.connectplus.data.model.request

class PostNotificationRequest(
    val body: PostNotificationBody
)
