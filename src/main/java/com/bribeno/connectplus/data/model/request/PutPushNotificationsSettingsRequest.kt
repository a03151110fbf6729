/*
 * Reuses the ApiPushNotificationsSettings response model as the body of this request.
 */
package com.bribeno.connectplus.data.model.request

import com.bribeno.connectplus.data.model.response.ApiPushNotificationsSettings

class PutPushNotificationsSettingsRequest(
    val body: ApiPushNotificationsSettings
)
