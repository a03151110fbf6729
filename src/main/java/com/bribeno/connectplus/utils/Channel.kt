/*
 * Defines the app's notification channels as enum constants. Each one holds a stable id, string
 * resources for its user-visible name and description, a NotificationManager importance level and
 * a ChannelGroup. All seven constants belong to ChannelGroup.GENERAL, and only CRITICAL uses high
 * importance while the rest use the default level.
 */
package com.bribeno.connectplus.utils

import android.app.NotificationManager
import androidx.annotation.StringRes
import com.bribeno.connectplus.R

enum class Channel(
    val id: String,
    @StringRes val nameRes: Int,
    @StringRes val descriptionRes: Int,
    val importance: Int,
    val channelGroup: ChannelGroup
) {
    /**
     * On Android a created channel's importance is then controlled by the user, so editing an
     * importance here does not change a channel that already exists on a device. The id is what
     * links posted notifications to their channel.
     */
    GENERAL(
        id = "ch_general",
        nameRes = R.string.channel_general_name,
        descriptionRes = R.string.channel_general_description,
        channelGroup = ChannelGroup.GENERAL,
        importance = NotificationManager.IMPORTANCE_DEFAULT
    ),
    /**
     * IMPORTANCE_HIGH lets this channel's notifications make sound and appear as heads-up
     * notifications.
     */
    CRITICAL(
        id = "ch_critical",
        nameRes = R.string.channel_critical_name,
        descriptionRes = R.string.channel_critical_description,
        channelGroup = ChannelGroup.GENERAL,
        importance = NotificationManager.IMPORTANCE_HIGH
    ),
    CALENDAR(
        id = "ch_calendar",
        nameRes = R.string.channel_calendar_name,
        descriptionRes = R.string.channel_calendar_description,
        channelGroup = ChannelGroup.GENERAL,
            importance = NotificationManager.IMPORTANCE_DEFAULT
    ),

    FOLDERS(
        id = "ch_folders",
        nameRes = R.string.channel_folder_name,
        descriptionRes = R.string.channel_folder_description,
        channelGroup = ChannelGroup.GENERAL,
            importance = NotificationManager.IMPORTANCE_DEFAULT
    ),
    DOCUMENTS(
        id = "ch_documents",
        nameRes = R.string.channel_documents_name,
        descriptionRes = R.string.channel_documents_description,
        channelGroup = ChannelGroup.GENERAL,
            importance = NotificationManager.IMPORTANCE_DEFAULT
    ),
    BLOG_POSTS(
        id = "ch_blog_posts",
        nameRes = R.string.channel_blog_posts_name,
        descriptionRes = R.string.channel_blog_posts_description,
        channelGroup = ChannelGroup.GENERAL,
            importance = NotificationManager.IMPORTANCE_DEFAULT
    ),
    MEMBERS(
        id = "ch_members",
        nameRes = R.string.channel_members_name,
        descriptionRes = R.string.channel_members_description,
        channelGroup = ChannelGroup.GENERAL,
            importance = NotificationManager.IMPORTANCE_DEFAULT
    );
}
