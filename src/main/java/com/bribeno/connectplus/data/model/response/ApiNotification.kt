/*
 * Describes one notification decoded with kotlinx.serialization; only id must be present, and
 * every other field falls back to null when it is missing.
 */
package com.bribeno.connectplus.data.model.response

import kotlinx.serialization.Serializable

@Serializable
class ApiNotification(
    val id: String,
    val created_at: String? = null,
    val message: String? = null,
    val read: Boolean? = null,
    val title: String? = null,
    val type: String? = null,
    val action: String? = null
) {

    companion object {

        /**
         * Known values for the type field; type is a plain String, so other values still decode.
         */
        const val TYPE_CRITICAL_INCIDENT = "critical_incident"
        const val TYPE_CALENDAR = "calendar"
        const val TYPE_DIRECT = "direct"

        /**
         * Known values for the action field; like type, these are not enforced when decoding.
         */
        const val ACTION_CREATED = "created"
        const val ACTION_DELETED = "deleted"
        const val ACTION_UNKNOWN = "unknown"
    }
}
