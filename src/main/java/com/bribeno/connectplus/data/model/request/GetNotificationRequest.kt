/*
 * Identifies one notification to fetch by its id.
 */
package com.bribeno.connectplus.data.model.request

class GetNotificationRequest(
    val id: String
)
