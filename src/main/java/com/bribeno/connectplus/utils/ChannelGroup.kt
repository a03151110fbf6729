/*
 * Enumerates channel groups, each pairing a fixed string id with a string resource for its name.
 */
package com.bribeno.connectplus.utils

import com.bribeno.connectplus.R

enum class ChannelGroup(
    val id: String,
    val nameRes: Int,
) {
    GENERAL(
        id = "ch_group_general",
        nameRes = R.string.channel_group_general
    ),
}
