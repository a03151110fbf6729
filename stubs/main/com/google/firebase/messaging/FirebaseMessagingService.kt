// Stand-in for com.google.firebase.messaging.FirebaseMessagingService (firebase-messaging): the served
// library needs Google's servers and Play services, which cannot be had here, so no registry can give a
// working one. This is a plain Service: an intent with the MESSAGING_EVENT action started on it is a
// received message (its extras are the message), one with NEW_TOKEN carries a newly issued token.
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder

abstract class FirebaseMessagingService : Service() {

    /** A new token was issued for this install. */
    open fun onNewToken(token: String) {
    }

    /** A message arrived. */
    open fun onMessageReceived(remoteMessage: RemoteMessage) {
    }

    override fun onBind(intent: Intent?): IBinder? = null

    /**
     * Callbacks run on the main thread here; Firebase calls them off it.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            ACTION_MESSAGING_EVENT -> intent.extras?.let { onMessageReceived(RemoteMessage(it)) }
            ACTION_NEW_TOKEN -> intent.getStringExtra(EXTRA_TOKEN)?.let { onNewToken(it) }
        }
        stopSelf(startId)
        return START_NOT_STICKY
    }

    companion object {
        const val ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT"
        const val ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN"
        const val EXTRA_TOKEN = "token"
    }
}
