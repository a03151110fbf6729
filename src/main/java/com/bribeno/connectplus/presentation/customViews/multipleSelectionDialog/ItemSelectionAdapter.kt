/*
 * RecyclerView adapter for a list of checkable rows. It holds no selection state of its own and
 * only shows the isSelected flag of each item it was given.
 */
package com.bribeno.connectplus.presentation.customViews.multipleSelectionDialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bribeno.connectplus.databinding.ItemContactCheckableBinding

/**
 * Checkable rows of a selection dialog; a tap on a row is passed to [clickListener]
 */
class ItemSelectionAdapter(
    private val clickListener: (SelectableItemModel) -> Unit
) : RecyclerView.Adapter<ItemSelectionAdapter.ItemSelectionViewHolder>() {

    private var items: List<SelectableItemModel> = listOf()

    fun setItems(items: List<SelectableItemModel>) {
        this.items = items
        // Replaces the whole list and redraws every row, so after a tap the caller must pass an
        // updated list to show the new check state.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemSelectionViewHolder =
        ItemSelectionViewHolder(
            ItemContactCheckableBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

    override fun onBindViewHolder(holder: ItemSelectionViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    inner class ItemSelectionViewHolder(private val binding: ItemContactCheckableBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: SelectableItemModel) {
            binding.contactName.text = item.name
            binding.isContactSelected.isChecked = item.isSelected
            // Touches on the check box are ignored, so the whole row handles the tap.
            binding.isContactSelected.isClickable = false
            binding.root.setOnClickListener { clickListener(item) }
        }
    }
}
