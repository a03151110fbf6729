/*
 * Builds rows for a PowerMenu popup from item_context_menu. It reuses recycled rows, passes each
 * row to ApplicationSkin.applySkin, highlights the selected item and hides empty icons. It then
 * hands the row to the base adapter.
 */
package com.bribeno.connectplus.presentation.customViews

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bribeno.connectplus.R
import com.bribeno.connectplus.utils.ApplicationSkin
import com.skydoves.powermenu.MenuBaseAdapter
import com.skydoves.powermenu.PowerMenuItem

class CustomMenuAdapter : MenuBaseAdapter<PowerMenuItem>() {
    override fun getView(index: Int, view: View?, viewGroup: ViewGroup): View {
        val context = viewGroup.context

        // initialize a view holder
        var holder: View? = if (view is ViewGroup) view else null
        // A recycled view that is not a ViewGroup is discarded, and a new row is inflated against
        // the parent without being attached.
        if (holder == null) {
            holder = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.item_context_menu, viewGroup, false) as? ViewGroup
        }

        holder?.let { ApplicationSkin.applySkin(context, it) }

        // get current item to be displayed
        val currentItem = getItem(index) as PowerMenuItem

        // set background color of current item
        val bgResColorRes = if (currentItem.isSelected) R.color.grey_F8F8F8 else android.R.color.transparent
        // Setting transparent for unselected items also clears a highlight left on a recycled row.
        holder?.setBackgroundColor(ContextCompat.getColor(context, bgResColorRes))

        // set the icon and the title (item name)
        holder?.findViewById<ImageView>(R.id.icon)?.let { icon ->
            icon.setImageResource(currentItem.icon)
            // An icon resource id of 0 means the item has no icon, so the image view is taken out
            // of the layout.
            icon.visibility = if (currentItem.icon == 0) View.GONE else View.VISIBLE
        }
        holder?.findViewById<TextView>(R.id.name)?.text = currentItem.title

        // The prepared row goes through the base adapter's getView, and that result is what the
        // list shows.
        return super.getView(index, holder, viewGroup)
    }
}
