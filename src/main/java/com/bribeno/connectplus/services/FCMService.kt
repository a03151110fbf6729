/*
 * Handles Firebase Cloud Messaging callbacks: a new token is only logged, while a message carrying
 * a data payload is parsed on the application-wide coroutine scope into a PushNotification and
 * passed to the show-notification use case resolved from Koin. Parsing copies the data map into a
 * JSONObject, reads fields through a null-aware helper, and parses a nested meta_data JSON string
 * for its own id.
 */
package com.bribeno.connectplus.services

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.bribeno.connectplus.AppComponent
import com.bribeno.connectplus.domain.interactor.notifications.PushNotification
import com.bribeno.connectplus.domain.interactor.notifications.ShowPushNotificationUseCase
import kotlinx.coroutines.launch
import org.json.JSONObject
import timber.log.Timber

class FCMService : FirebaseMessagingService() {
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Timber.tag("FCMService").i("onNewToken")
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        Timber.tag("FCMService").i("onMessageReceived")
        Timber.tag("FCMService").i("From: ${remoteMessage.from}")

        // A message with an empty data map is logged and then dropped without showing anything.
        if (remoteMessage.data.isNotEmpty()) {
            AppComponent.applicationScope.launch {
                val dataPayload = JSONObject(remoteMessage.data)

                // The id and twi_title fields are required: if either is absent or JSON null, the
                // coroutine returns and nothing is shown, while every later field may be null.
                val id = dataPayload.getStringForKey("id") ?: return@launch
                val twiTitle = dataPayload.getStringForKey("twi_title") ?: return@launch
                val twiBody = dataPayload.getStringForKey("twi_body")
                val action = dataPayload.getStringForKey("action")
                val organizationId = dataPayload.getStringForKey("organization_id")
                val organizationName = dataPayload.getStringForKey("organization_name")
                val type = dataPayload.getStringForKey("type")

                // optString yields an empty string for a missing key, so a missing meta_data and
                // an empty one both skip metadata parsing below.
                val metaDataString = dataPayload.optString("meta_data")

                val metaData = if (!metaDataString.isNullOrEmpty()) {
                    JSONObject(metaDataString)
                } else null

                val metaId = metaData?.getStringForKey("id")

                val pushNotification = PushNotification(
                        PushNotification.Action(action),
                        twiBody,
                        id,
                        metaId,
                        organizationId,
                        organizationName,
                        twiTitle,
                        PushNotification.Type(type)
                )

                // The use case is looked up from Koin on every message rather than held as a
                // field.
                val showPushNotificationUseCase: ShowPushNotificationUseCase = AppComponent.koin.get()
                showPushNotificationUseCase.execute(pushNotification)
            }
        }
    }

    /**
     * Returns null both when the key is absent and when it maps to JSON null, whereas getString on
     * its own throws on a missing key.
     */
    private fun JSONObject.getStringForKey(key: String): String? {
        return if (!has(key) || isNull(key)) {
            null
        } else {
            getString(key)
        }
    }
}
