/*
 * Fills a RecyclerView with BottomMenuItem rows, inflating one ItemBottomSheetMenuBinding per view
 * holder and reporting taps through the onItemClicked lambda its owner supplies. Assigning menu
 * redraws every row, and each bind sets the name, icon and a shared tint, then rewires the click.
 */
package com.bribeno.connectplus.presentation.customViews.bottomSheetMenu

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bribeno.connectplus.R
import com.bribeno.connectplus.databinding.ItemBottomSheetMenuBinding

class BottomSheetAdapter(val onItemClicked: (BottomMenuItem) -> Unit) :
    RecyclerView.Adapter<BottomSheetAdapter.BottomSheetViewHolder>() {
    /**
     * Only reassigning the list notifies the adapter; adding to or removing from the current list
     * in place does not refresh the rows.
     */
    var menu: MutableList<BottomMenuItem> = mutableListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    inner class BottomSheetViewHolder(private val binding: ItemBottomSheetMenuBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * with(itemView) supplies the row's context and its setOnClickListener.
         */
        fun bind(item: BottomMenuItem) = with(itemView) {
            binding.itemName.text = item.name
            // A null icon clears the drawable so a recycled row does not keep the previous item's
            // icon.
            item.iconRes?.let { iconRes ->
                binding.itemIcon.setImageDrawable(
                    ContextCompat.getDrawable(context, iconRes)
                )
            } ?: binding.itemIcon.setImageDrawable(null)

            // Positive items are blue and the others use the primary color, for the text and icon
            // alike.
            val tintColor = if (item.isPositive) {
                ContextCompat.getColor(context, R.color.blue_127FE3)
            } else {
                ContextCompat.getColor(context, R.color.primary_color)
            }
            binding.itemName.setTextColor(tintColor)

            binding.itemIcon.imageTintList = ColorStateList.valueOf(tintColor)

            // Set on every bind so a recycled row reports the item it currently shows.
            setOnClickListener { onItemClicked(item) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BottomSheetViewHolder {
        val itemBinding = ItemBottomSheetMenuBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return BottomSheetViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: BottomSheetViewHolder, position: Int) {
        holder.bind(menu[position])
    }

    override fun getItemCount(): Int {
        return menu.size
    }

}
