/*
 * Posts a system notification for a PushNotification. Without the post-notifications permission it
 * returns silently. Otherwise it builds a PendingIntent that opens MainActivity with the push as
 * an extra, picks a channel by push type, and posts the built notification through
 * NotificationManager.
 */
package com.bribeno.connectplus.domain.interactor.notifications

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.RingtoneManager

import androidx.core.app.NotificationCompat

import com.bribeno.connectplus.R
import com.bribeno.connectplus.domain.interactor.CoroutineUseCase
import com.bribeno.connectplus.presentation.main.MainActivity
import com.bribeno.connectplus.utils.Channel
import com.bribeno.connectplus.utils.isPostNotificationsPermissionGranted

import timber.log.Timber

class ShowPushNotificationUseCase(
    private val appContext: Context,
    private val notificationManager: NotificationManager,
) : CoroutineUseCase<PushNotification, Unit>() {

    override suspend fun execute(params: PushNotification) {
        Timber.tag("UseCase")
            .i("Show push notification { type ${params.type}, action ${params.action} }")

        // The push is dropped here without raising any error.
        if (!appContext.isPostNotificationsPermissionGranted()) {
            return
        }

        // Extras do not count when PendingIntents are matched. A time-based request code stops an
        // earlier PendingIntent, along with its old extras, from being reused for this push.
        val pendingIntent = PendingIntent.getActivity(
            /* context = */ appContext,
            /* requestCode = */ System.currentTimeMillis().toInt(),
            /* intent = */ Intent(appContext, MainActivity::class.java).apply {
                // SINGLE_TOP hands the intent to a MainActivity that is already on top instead of
                // stacking a new one.
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                putExtra("extra.push_notification", params)
            },
            /* flags = */ PendingIntent.FLAG_IMMUTABLE,
        )

        // Only CALENDAR and CRITICAL_INCIDENT get dedicated channels; every other type goes to the
        // general channel.
        val channelId = when (params.type) {
            PushNotification.Type.CALENDAR -> Channel.CALENDAR.id
            PushNotification.Type.CRITICAL_INCIDENT -> Channel.CRITICAL.id
            else -> Channel.GENERAL.id
        }

        val notification = NotificationCompat.Builder(appContext, channelId)
            .setLargeIcon(BitmapFactory.decodeResource(appContext.resources, R.drawable.ic_notification))
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(params.title)
            .setContentText(params.body)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            .build()

        // Equal push ids hash equally, so a repeated push replaces its earlier notification rather
        // than adding a second one.
        notificationManager.notify(/* id = */ params.id.hashCode(), notification)
    }
}
