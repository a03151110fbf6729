/*
 * Serializable notification payload with title, message, a critical-incident flag and targeted
 * membership group ids.
 */
package com.bribeno.connectplus.data.model.request

import kotlinx.serialization.Serializable

@Serializable
class PostNotificationBody(
    val is_critical_incident: Boolean,
    val membership_groups_ids: List<String>,
    val message: String,
    val title: String
)
