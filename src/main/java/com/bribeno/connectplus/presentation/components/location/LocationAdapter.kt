/*
 * Binds each LocationModel as a row showing its name, and forwards taps, together with the row
 * view, to the listener. Holders are created with the adapter's listener and skinned once at
 * creation. bind resets the text and the click handler, so a reused row reports the location it
 * now shows.
 */
package com.bribeno.connectplus.presentation.components.location

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bribeno.connectplus.databinding.LocationRowBinding
import com.bribeno.connectplus.domain.model.LocationModel
import com.bribeno.connectplus.utils.ApplicationSkin
import com.bribeno.connectplus.utils.layoutInflater

/**
 * The places found by the location search, by name.
 */
class LocationAdapter(
    private val listener: Listener,
) : ListAdapter<LocationModel, LocationAdapter.LocationViewHolder>(
    LocationModelDiffCallback(),
) {

    interface Listener {
        fun onLocationClicked(
            view: View,
            location: LocationModel,
        )
    }

    class LocationViewHolder(
        private val binding: LocationRowBinding,
        private val listener: Listener,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(model: LocationModel) {
            binding.name.text = model.name
            binding.root.setOnClickListener {
                listener.onLocationClicked(it, model)
            }
        }
    }

    /**
     * No id is used here. Two locations are the same item only when equal in full, so an edited
     * location is removed and reinserted instead of updated in place.
     */
    private class LocationModelDiffCallback : DiffUtil.ItemCallback<LocationModel>() {
        override fun areItemsTheSame(oldItem: LocationModel, newItem: LocationModel) =
            oldItem == newItem

        /**
         * Since items match only when fully equal, this check is true for every matched pair and
         * never triggers an in-place rebind.
         */
        override fun areContentsTheSame(oldItem: LocationModel, newItem: LocationModel) =
            oldItem == newItem
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocationViewHolder {
        val binding = LocationRowBinding.inflate(parent.context.layoutInflater, parent, false)
        // The skin is applied once per holder, when it is created, and not on each bind.
        return LocationViewHolder(binding, listener).also { viewHolder ->
            ApplicationSkin.applySkin(viewHolder.itemView.context, viewHolder.itemView)
        }
    }

    override fun onBindViewHolder(holder: LocationViewHolder, position: Int) {
        holder.bind(getItem(position))
    }
}
