/*
 * Shows the profile menu in a RecyclerView. setMenu replaces the whole list and redraws it. Each
 * row shows its item's title, hides the divider under the last row, and reports clicks to the
 * Listener passed to the constructor. The same listener is handed to every view holder, so every
 * row reports to one place.
 */
package com.bribeno.connectplus.presentation.organizationprofile

import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bribeno.connectplus.databinding.ItemOrganizationProfileBinding
import com.bribeno.connectplus.utils.getLayoutInflater

class MenuAdapter(
    private val listener: Listener,
) : RecyclerView.Adapter<MenuAdapter.ItemViewHolder>() {

    interface Listener {
        fun onMenuItemClicked(item: OrganizationMenuItem)
    }

    class ItemViewHolder(
        private val binding: ItemOrganizationProfileBinding,
        private val listener: Listener,
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: OrganizationMenuItem, isLast: Boolean) {
            binding.name.setText(item.title)
            // Only the last row has no divider, so there is no line below the end of the list.
            binding.divider.isVisible = !isLast
            // The click listener is set again on every bind, so a recycled row reports the item it
            // shows now.
            binding.root.setOnClickListener { listener.onMenuItemClicked(item) }
        }
    }

    private var items: List<OrganizationMenuItem> = emptyList()

    fun setMenu(menu: List<OrganizationMenuItem>) {
        // List equality compares items in order, so an equal menu skips the redraw even when it is
        // a different list object.
        if (menu == items) return
        items = menu
        // Redraws every row, with no per-item change animations.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ItemViewHolder(
        binding = ItemOrganizationProfileBinding.inflate(parent.context.getLayoutInflater(), parent, false),
        listener = listener,
    )

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // With a single item, position 0 is also lastIndex, so that row has no divider.
        holder.bind(items[position], position == items.lastIndex)
    }

    override fun getItemCount(): Int = items.size
}
