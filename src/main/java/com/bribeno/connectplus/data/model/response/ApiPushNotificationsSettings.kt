/*
 * Models push notification settings as nested serializable classes, where every field is nullable
 * and defaults to null.
 */
package com.bribeno.connectplus.data.model.response

import kotlinx.serialization.Serializable

@Serializable
class ApiPushNotificationsSettings(
    val push_notifications: Body? = null
) {
    @Serializable
    class Body(
        val enabled: Boolean?= null,
        val types: Types?= null,
    )

    @Serializable
    class Types(
        val direct: Boolean? = null,
        val critical_incident: Boolean? = null,
        val calendar: Boolean? = null,
    )


}
