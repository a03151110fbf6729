/*
 * Adapter for the menu list: each row shows a name and an optional icon loaded into an image view,
 * and taps are reported through Listener. Rows are diffed by id, and the icon image is released
 * when a holder is recycled and whenever a row has no icon.
 */
package com.bribeno.connectplus.presentation.menu

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bribeno.connectplus.databinding.ItemMenuBinding
import com.bribeno.connectplus.utils.ApplicationSkin
import com.bribeno.connectplus.utils.getLayoutInflater
import com.bribeno.connectplus.utils.loadImage
import com.bribeno.connectplus.utils.recycle

class MenuAdapter(
    private val listener: Listener,
) : ListAdapter<MenuItemModel, MenuAdapter.ItemViewHolder>(
    MenuItemDiffCallback(),
) {
    class ItemViewHolder(
        private val binding: ItemMenuBinding,
        private val listener: Listener,
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(model: MenuItemModel) {
            // With no icon the image is cleared, so a reused row never shows the icon of its
            // previous item.
            model.icon?.let { binding.menuItemIcon.loadImage(it) } ?: binding.menuItemIcon.recycle()
            binding.menuItemName.text = model.name
            binding.root.setOnClickListener {
                listener.onMenuItemClicked(it, model)
            }
        }

        fun recycle() {
            binding.menuItemIcon.recycle()
        }
    }

    interface Listener {
        fun onMenuItemClicked(
            view: View,
            item: MenuItemModel,
        )
    }

    private class MenuItemDiffCallback : DiffUtil.ItemCallback<MenuItemModel>() {
        override fun areItemsTheSame(oldItem: MenuItemModel, newItem: MenuItemModel): Boolean =
            oldItem.id == newItem.id

        /**
         * Only name and icon are compared, so changes to other fields of a model do not rebind its
         * row.
         */
        override fun areContentsTheSame(oldItem: MenuItemModel, newItem: MenuItemModel): Boolean =
            oldItem.name == newItem.name && oldItem.icon == newItem.icon
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ItemViewHolder = ItemViewHolder(
        binding = ItemMenuBinding.inflate(parent.context.getLayoutInflater(), parent, false),
        listener = listener,
    ).also {
        // Skin is applied once per holder at creation.
        ApplicationSkin.applySkin(parent.context, it.itemView)
    }

    override fun onBindViewHolder(
        holder: ItemViewHolder,
        position: Int,
    ) {
        holder.bind(getItem(position))
    }

    override fun onViewRecycled(holder: ItemViewHolder) {
        // Runs when RecyclerView recycles the holder, before the holder is bound to another item.
        holder.recycle()
    }
}
