/*
 * Shows featured events as rows with the main image, title, formatted date and time. Holders are
 * created with the adapter's listener and skinned once. bind refreshes every field and the click
 * handler for the event now shown, and onViewRecycled calls recycle on the image view when a row
 * is recycled. FeaturedCalendarEventDiffCallback matches rows across list updates.
 */
package com.bribeno.connectplus.presentation.components.calendar

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bribeno.connectplus.databinding.FeaturedCalendarEventRowBinding
import com.bribeno.connectplus.domain.model.EventModel
import com.bribeno.connectplus.utils.ApplicationSkin
import com.bribeno.connectplus.utils.layoutInflater
import com.bribeno.connectplus.utils.loadImage
import com.bribeno.connectplus.utils.recycle

class FeaturedCalendarEventAdapter(
    private val listener: Listener,
) : ListAdapter<EventModel, FeaturedCalendarEventAdapter.ItemViewHolder>(
    FeaturedCalendarEventDiffCallback(),
) {
    interface Listener {
        fun onFeaturedCalendarEventClicked(
            view: View,
            event: EventModel,
        )
    }

    class ItemViewHolder(
        private val binding: FeaturedCalendarEventRowBinding,
        private val listener: Listener,
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(model: EventModel) {
            // The image is hidden for a null or empty mainImageUrl, but loadImage still receives
            // the value.
            binding.image.isVisible = !model.mainImageUrl.isNullOrEmpty()
            binding.image.loadImage(model.mainImageUrl)
            binding.title.text = model.title
            binding.date.text = model.formattedDate
            binding.time.text = model.formattedTime
            // The handler is set again on each bind, so a reused row passes its current event
            // along with the tapped view.
            binding.root.setOnClickListener {
                listener.onFeaturedCalendarEventClicked(it, model)
            }
        }

        fun recycle() {
            binding.image.recycle()
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ItemViewHolder = ItemViewHolder(
        binding = FeaturedCalendarEventRowBinding.inflate(parent.context.layoutInflater, parent, false),
        listener = listener,
    ).also {
        ApplicationSkin.applySkin(parent.context, it.itemView)
    }

    override fun onBindViewHolder(
        holder: ItemViewHolder,
        position: Int,
    ) {
        holder.bind(getItem(position))
    }

    override fun onViewRecycled(holder: ItemViewHolder) {
        holder.recycle()
    }
}
