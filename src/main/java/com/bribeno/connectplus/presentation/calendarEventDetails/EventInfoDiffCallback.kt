package com.bribeno.connectplus.presentation.calendarEventDetails

import androidx.recyclerview.widget.DiffUtil

/**
 * Tells the rows of [EventInfoAdapter] apart by their [EventInfo.id]; a row changes when its texts do.
 */
class EventInfoDiffCallback : DiffUtil.ItemCallback<EventInfo>() {
    override fun areItemsTheSame(oldItem: EventInfo, newItem: EventInfo): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: EventInfo, newItem: EventInfo): Boolean =
        oldItem.title == newItem.title && oldItem.subtitle == newItem.subtitle
}
