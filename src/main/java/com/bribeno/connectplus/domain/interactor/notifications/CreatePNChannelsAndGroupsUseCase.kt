/*
 * Registers Android notification channel groups and channels with the NotificationManager, taking
 * ids, localized names and descriptions from the ChannelGroup and Channel enums. Groups are
 * created before channels so that the group id each channel points at is already registered. Both
 * enums are walked in reverse declaration order.
 */
package com.bribeno.connectplus.domain.interactor.notifications

import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.content.Context

import com.bribeno.connectplus.domain.interactor.CoroutineUseCase
import com.bribeno.connectplus.utils.Channel
import com.bribeno.connectplus.utils.ChannelGroup

import timber.log.Timber

class CreatePNChannelsAndGroupsUseCase(
        private val appContext: Context,
        private val notificationManager: NotificationManager
): CoroutineUseCase<Unit, Unit>() {

    override suspend fun execute(params: Unit) {
        Timber.tag("UseCase").i("Create push notification channels and channel groups")
        ChannelGroup.values().reversed().map { channelGroup -> NotificationChannelGroup(channelGroup.id, appContext.getString(channelGroup.nameRes)) }
                .let { channelGroups ->
                    channelGroups.forEach { notificationManager.createNotificationChannelGroup(it) }
                }

        Channel.values().reversed().map { channel ->
            NotificationChannel(channel.id, appContext.getString(channel.nameRes), channel.importance).apply {
                description = appContext.getString(channel.descriptionRes)
                // Links the channel to its enum's group by id.
                group = channel.channelGroup.id
            }
        }.let {
            it.forEach { channel -> notificationManager.createNotificationChannel(channel) }
        }
    }
}
