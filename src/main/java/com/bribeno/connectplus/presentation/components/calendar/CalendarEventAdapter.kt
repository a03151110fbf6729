/*
 * Binds each EventModel to a row showing its preformatted time, title and place, and passes taps,
 * together with the tapped view, to the listener. Every holder gets the adapter's listener at
 * creation. bind resets all texts and the click handler, so a reused row reports the event it now
 * shows. The private diff callback lets a submitted list update only the rows that changed.
 */
package com.bribeno.connectplus.presentation.components.calendar

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bribeno.connectplus.databinding.CalendarEventRowBinding
import com.bribeno.connectplus.domain.model.EventModel
import com.bribeno.connectplus.utils.ApplicationSkin
import com.bribeno.connectplus.utils.layoutInflater

/**
 * The events of the day selected in the calendar: time, title and place of each.
 */
class CalendarEventAdapter(
    private val listener: Listener,
) : ListAdapter<EventModel, CalendarEventAdapter.EventViewHolder>(
    EventModelDiffCallback(),
) {

    interface Listener {
        fun onCalendarEventClicked(
            view: View,
            event: EventModel,
        )
    }

    class EventViewHolder(
        private val binding: CalendarEventRowBinding,
        private val listener: Listener,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(model: EventModel) {
            binding.time.text = model.formattedTime
            binding.title.text = model.title
            binding.location.text = model.locationName
            // The place line is hidden when locationName is null or empty, so rows without a place
            // collapse instead of showing an empty line.
            binding.location.isVisible = !model.locationName.isNullOrEmpty()
            binding.root.setOnClickListener {
                listener.onCalendarEventClicked(it, model)
            }
        }
    }

    /**
     * The same id means the same event. Any other difference found by equals rebinds that row in
     * place.
     */
    private class EventModelDiffCallback : DiffUtil.ItemCallback<EventModel>() {
        override fun areItemsTheSame(oldItem: EventModel, newItem: EventModel) =
            oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: EventModel, newItem: EventModel) =
            oldItem == newItem
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventViewHolder {
        val binding = CalendarEventRowBinding.inflate(parent.context.layoutInflater, parent, false)
        // The skin is applied once, when the holder is created, and not on each bind.
        return EventViewHolder(binding, listener).also { viewHolder ->
            ApplicationSkin.applySkin(viewHolder.itemView.context, viewHolder.itemView)
        }
    }

    override fun onBindViewHolder(holder: EventViewHolder, position: Int) {
        holder.bind(getItem(position))
    }
}
