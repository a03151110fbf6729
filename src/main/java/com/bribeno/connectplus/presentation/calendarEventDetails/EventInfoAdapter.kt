/*
 * Shows a list of EventInfo rows in a RecyclerView, using EventInfoDiffCallback so each submitted
 * list updates only the rows that changed. Each row is inflated and skinned when its holder is
 * created, then bound by position. Taps are passed to the Listener given to the constructor, along
 * with the tapped view and its model.
 */
package com.bribeno.connectplus.presentation.calendarEventDetails

import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bribeno.connectplus.R
import com.bribeno.connectplus.databinding.EventInfoRowBinding
import com.bribeno.connectplus.utils.ApplicationSkin
import com.bribeno.connectplus.utils.layoutInflater

class EventInfoAdapter(
    private val listener: Listener
) : ListAdapter<EventInfo, EventInfoAdapter.EventInfoViewHolder>(
    EventInfoDiffCallback()
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventInfoViewHolder {
        val binding = EventInfoRowBinding.inflate(
            parent.context.layoutInflater,
            parent,
            false
        )
        return EventInfoViewHolder(
            binding,
            listener
        ).apply {
            // The skin is applied once per holder at creation and not on each bind, so a recycled
            // row keeps its skin.
            ApplicationSkin.applySkin(parent.context, itemView)
        }
    }

    override fun onBindViewHolder(holder: EventInfoViewHolder, position: Int) {
        val model = getItem(position)
        holder.bind(model)
    }

    interface Listener {

        fun onEventInfoClicked(view: View, eventInfo: EventInfo)
    }

    class EventInfoViewHolder(
        private val binding: EventInfoRowBinding,
        private val listener: Listener
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(model: EventInfo) {
            with(binding) {
                title.text = model.title
                subtitle.text = model.subtitle
                // Place and Website subtitles use the skin's primary colour, read at bind time.
                // All other subtitles use a fixed grey.
                subtitle.setTextColor(
                    if (model is EventInfo.Place || model is EventInfo.Website)
                        ApplicationSkin.currentPrimaryColor
                    else
                        ContextCompat.getColor(root.context, R.color.grey_74788D)
                )
                icon.isVisible = model is EventInfo.Place
                // A new listener is set on every bind, so a recycled row reports the model it
                // shows now and not an earlier one.
                binding.root.setOnClickListener {
                    listener.onEventInfoClicked(it, model)
                }
            }
        }
    }
}
