// Stand-in for com.google.firebase.messaging.FirebaseMessaging (firebase-messaging). The served library
// needs Google's servers and Play services to issue a messaging token, which cannot be had here, so no
// registry can give a working one. This stand-in issues a locally generated id, stable for the install
// (kept in the app's shared preferences), and hands a newly made one to the app's messaging service.
package com.google.firebase.messaging

import android.app.ActivityThread
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import java.util.UUID

class FirebaseMessaging private constructor(private val context: Context) {

    /** The token of this install: created on first request, then always the same. */
    val token: Task<String>
        get() {
            val source = TaskCompletionSource<String>()
            try {
                source.setResult(readOrCreateToken())
            } catch (e: Exception) {
                source.setException(e)
            }
            return source.task
        }

    private fun readOrCreateToken(): String {
        val prefs = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
        synchronized(this) {
            prefs.getString(KEY_TOKEN, null)?.let { return it }
            val token = UUID.randomUUID().toString()
            prefs.edit().putString(KEY_TOKEN, token).commit()
            notifyNewToken(token)
            return token
        }
    }

    // The service the app declares for MESSAGING_EVENT is told of the new token
    private fun notifyNewToken(token: String) {
        val query = Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).setPackage(context.packageName)
        val service = context.packageManager.queryIntentServices(query, 0).firstOrNull()?.serviceInfo ?: return
        context.startService(
            Intent(FirebaseMessagingService.ACTION_NEW_TOKEN)
                .setComponent(ComponentName(service.packageName, service.name))
                .putExtra(FirebaseMessagingService.EXTRA_TOKEN, token)
        )
    }

    companion object {
        private const val PREFERENCES = "com.google.firebase.messaging"
        private const val KEY_TOKEN = "token"

        @Volatile
        private var instance: FirebaseMessaging? = null

        @JvmStatic
        fun getInstance(): FirebaseMessaging =
            instance ?: synchronized(this) {
                instance ?: run {
                    val application = ActivityThread.currentApplication()
                        ?: throw IllegalStateException("FirebaseMessaging needs a running application")
                    FirebaseMessaging(application).also { instance = it }
                }
            }
    }
}
