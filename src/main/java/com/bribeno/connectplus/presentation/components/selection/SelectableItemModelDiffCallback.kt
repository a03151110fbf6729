package com.bribeno.connectplus.presentation.components.selection

import androidx.recyclerview.widget.DiffUtil
import com.bribeno.connectplus.presentation.customViews.multipleSelectionDialog.SelectableItemModel

/**
 * Tells the [SelectableItemModel]s apart by their id; an item changes with its name or selection.
 */
class SelectableItemModelDiffCallback : DiffUtil.ItemCallback<SelectableItemModel>() {
    override fun areItemsTheSame(oldItem: SelectableItemModel, newItem: SelectableItemModel): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: SelectableItemModel, newItem: SelectableItemModel): Boolean =
        oldItem == newItem
}
