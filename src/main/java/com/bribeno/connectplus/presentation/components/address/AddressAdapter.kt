/*
 * Shows each AddressModel as one group row. onCreateViewHolder inflates an empty group container
 * once per holder, and bind fills it with one name/value field for each entry of the model's
 * infoList. When a new list is submitted, the nested DiffCallback lets ListAdapter match rows by
 * id and rebind only those whose model compares unequal.
 */
package com.bribeno.connectplus.presentation.components.address

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bribeno.connectplus.databinding.ItemInfoGroupBinding
import com.bribeno.connectplus.databinding.ItemProfileInfoFieldBinding
import com.bribeno.connectplus.domain.model.AddressModel
import com.bribeno.connectplus.utils.getLayoutInflater

class AddressAdapter : ListAdapter<AddressModel, AddressAdapter.ItemViewHolder>(DiffCallback()) {

    class ItemViewHolder(
        private val binding: ItemInfoGroupBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(model: AddressModel) {
            // Holders are reused, so the fields of the previously bound address are removed first;
            // without this, each rebind would append to the old fields. An empty infoList leaves
            // an empty group.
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

    private class DiffCallback : DiffUtil.ItemCallback<AddressModel>() {
        override fun areItemsTheSame(oldItem: AddressModel, newItem: AddressModel) =
            oldItem.id == newItem.id

        /**
         * Uses AddressModel's own equals. When it returns false for two items with the same id,
         * the row is rebound in place instead of being removed and inserted.
         */
        override fun areContentsTheSame(oldItem: AddressModel, newItem: AddressModel) =
            oldItem == newItem
    }
}
