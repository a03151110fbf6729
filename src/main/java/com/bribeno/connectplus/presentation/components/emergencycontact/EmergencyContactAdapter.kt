/*
 * Shows each EmergencyContactModel as one group row. onCreateViewHolder inflates an empty group
 * container per holder, and bind fills it with one name/value field for each entry of the
 * contact's infoList. The private DiffCallback matches contacts by id across submitted lists and
 * rebinds a row when equals reports a difference.
 */
package com.bribeno.connectplus.presentation.components.emergencycontact

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bribeno.connectplus.databinding.ItemInfoGroupBinding
import com.bribeno.connectplus.databinding.ItemProfileInfoFieldBinding
import com.bribeno.connectplus.domain.model.EmergencyContactModel
import com.bribeno.connectplus.utils.getLayoutInflater

class EmergencyContactAdapter : ListAdapter<EmergencyContactModel, EmergencyContactAdapter.ItemViewHolder>(DiffCallback()) {

    class ItemViewHolder(
        private val binding: ItemInfoGroupBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(model: EmergencyContactModel) {
            // Reused holders still hold the fields of the contact they showed before, so those
            // fields are removed first. Otherwise each rebind would add a second set. An empty
            // infoList leaves an empty group.
            binding.infoContainer.removeAllViews()
            model.infoList.forEach { info ->
                ItemProfileInfoFieldBinding.inflate(
                    binding.root.context.getLayoutInflater(),
                    binding.infoContainer,
                    true
                ).apply {
                    optionName.text = info.name
                    optionValue.text = info.description
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ItemViewHolder(
        ItemInfoGroupBinding.inflate(parent.context.getLayoutInflater(), parent, false)
    )

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    private class DiffCallback : DiffUtil.ItemCallback<EmergencyContactModel>() {
        /**
         * Identity comes from id alone, so a contact with a new id is treated as a removal plus an
         * insertion, even if its fields are unchanged.
         */
        override fun areItemsTheSame(oldItem: EmergencyContactModel, newItem: EmergencyContactModel) =
            oldItem.id == newItem.id

        /**
         * Uses the model's equals; when it is false for the same id, the row is rebound in place.
         */
        override fun areContentsTheSame(oldItem: EmergencyContactModel, newItem: EmergencyContactModel) =
            oldItem == newItem
    }
}
