// Stand-in for com.google.firebase.messaging.RemoteMessage (firebase-messaging): the served library needs
// Google's servers and Play services, which cannot be had here, so no registry can give a working one.
// A message is a Bundle: its "from" entry is the sender, every other string entry is the data payload.
package com.google.firebase.messaging

import android.os.Bundle

class RemoteMessage(private val bundle: Bundle) {

    /** The sender of the message. */
    val from: String?
        get() = bundle.getString(KEY_FROM)

    /** The message's data payload. */
    val data: Map<String, String> by lazy {
        bundle.keySet()
            .filter { it != KEY_FROM }
            .mapNotNull { key -> (bundle.get(key) as? String)?.let { key to it } }
            .toMap()
    }

    companion object {
        const val KEY_FROM = "from"
    }
}
