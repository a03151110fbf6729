/*
 * Matches featured events across list updates by id, and treats one as changed whenever equals on
 * the whole EventModel returns false.
 */
package com.bribeno.connectplus.presentation.components.calendar

import androidx.recyclerview.widget.DiffUtil
import com.bribeno.connectplus.domain.model.EventModel

class FeaturedCalendarEventDiffCallback : DiffUtil.ItemCallback<EventModel>() {
    override fun areItemsTheSame(oldItem: EventModel, newItem: EventModel): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: EventModel, newItem: EventModel): Boolean =
        oldItem == newItem
}
