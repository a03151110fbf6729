/*
 * Wraps a PowerMenu dropdown anchored to a toolbar view, keying rows by string ids stored in each
 * library item's tag. The nested Builder sets the lifecycle owner, then build() creates the menu
 * and wires the click listener. After that, items and the selected id can change in any order, and
 * each change re-marks the selected row.
 */
package com.bribeno.connectplus.presentation.customViews

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LifecycleOwner
import com.bribeno.connectplus.R
import com.bribeno.connectplus.utils.ApplicationSkin
import com.skydoves.powermenu.AbstractPowerMenu
import com.skydoves.powermenu.CustomPowerMenu
import com.skydoves.powermenu.MenuBaseAdapter
import com.skydoves.powermenu.PowerMenu
import com.skydoves.powermenu.PowerMenuItem
import kotlin.math.roundToInt

class ToolbarMenuHelper private constructor(private val context: Context, private val style: MenuStyle) {

    private lateinit var lifecycleOwner: LifecycleOwner
    private lateinit var powerMenu: AbstractPowerMenu<PowerMenuItem, MenuBaseAdapter<PowerMenuItem>>
    private lateinit var onMenuItemClicked: ((String) -> Unit)
    /**
     * Can be set before its item exists; refreshSelectedItem applies it once an item with a
     * matching id is added.
     */
    private var selectedId: String = ""

    private fun build() {
        powerMenu = buildPowerMenu(style).apply {
            // The caller's callback runs before selectedId changes, so the old selection is still
            // recorded inside it. The clicked row is then highlighted and the menu closes.
            setOnMenuItemClickListener { position, item ->
                onMenuItemClicked.invoke(item.tag as String)
                selectedId = item.tag as String
                powerMenu.setSelectedPosition(position)
                powerMenu.dismiss()
            }
        }
    }

    fun isOpen() = powerMenu.isShowing

    fun addItem(item: com.bribeno.connectplus.presentation.customViews.PowerMenuItem) {
        // Removing the same id first makes this a replace that moves the item to the end:
        // re-adding b to [a, b, c] gives [a, c, b].
        powerMenu.itemList.removeIf {
            it.tag as String == item.id
        }
        powerMenu.addItem(PowerMenuItem(item.title, item.iconRes, item.id))
        refreshSelectedItem()
    }

    fun addList(list: List<com.bribeno.connectplus.presentation.customViews.PowerMenuItem>) {
        // Drops each existing item whose id appears in the new list; duplicate ids within the list
        // itself are all kept.
        powerMenu.itemList.removeIf {
            val ids = list.map { it.id }
            ids.contains(it.tag as String)
        }
        powerMenu.addItemList(list.map {
            PowerMenuItem(it.title, it.iconRes, it.id)
        })
        refreshSelectedItem()
    }

    fun setSelectedItemId(id: String) {
        selectedId = id
        refreshSelectedItem()
    }

    fun openMenu(anchorView: View) {

        // The menu may not have been built yet
        if(!::powerMenu.isInitialized)
            return

        powerMenu.showAsAnchorRightBottom(anchorView)
    }

    fun closeMenu(){
        powerMenu.dismiss()
    }

    /**
     * Reads lifecycleOwner, so it throws unless Builder.setLifecycleOwner ran first.
     */
    private fun buildPowerMenu(style: MenuStyle): AbstractPowerMenu<PowerMenuItem, MenuBaseAdapter<PowerMenuItem>> {
        return when (style) {
            MenuStyle.DEFAULT -> {
                // Width is 54% of screen width, for example 1080 px × 0.54 = 583.2, rounded to
                // 583. The 4 dp radius is scaled by density, for example 2.75 gives 11 px.
                PowerMenu.Builder(context)
                    .setWidth((context.resources.displayMetrics.widthPixels * 0.54f).roundToInt())
                    .setLifecycleOwner(lifecycleOwner)
                    .setIconSize(14)
                    .setIconPadding(12)
                    .setIconColor(ApplicationSkin.currentPrimaryColor)
                    .setTextTypeface(ResourcesCompat.getFont(context, R.font.cc_montserrat_regular)!!)
                    .setTextGravity(4)
                    .setTextColor(ContextCompat.getColor(context, R.color.grey_495057))
                    .setSelectedMenuColor(ContextCompat.getColor(context, R.color.grey_F8F8F8))
                    .setSelectedTextColor(ContextCompat.getColor(context, R.color.grey_495057))
                    .setMenuRadius(4.0f * context.resources.displayMetrics.density)
                    .setBackgroundSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
                    .build() as AbstractPowerMenu<PowerMenuItem, MenuBaseAdapter<PowerMenuItem>>
            }

            MenuStyle.LIGHT -> {
                // Uses the same width, radius and flag as DEFAULT, with rows drawn by
                // CustomMenuAdapter instead of the icon, font and colour settings.
                CustomPowerMenu.Builder(context, CustomMenuAdapter())
                    .setWidth((context.resources.displayMetrics.widthPixels * 0.54f).roundToInt())
                    .setLifecycleOwner(lifecycleOwner)
                    .setMenuRadius(4.0f * context.resources.displayMetrics.density)
                    .setBackgroundSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
                    .build() as CustomPowerMenu<PowerMenuItem, MenuBaseAdapter<PowerMenuItem>>
            }
        }
    }

    private fun refreshSelectedItem() {
        // If several items share the id, the last one's index becomes the selected position; if
        // none match, the position is left unchanged.
        powerMenu.itemList.forEachIndexed { index, powerMenuItem ->
            powerMenuItem.setIsSelected((powerMenuItem.tag as String) == selectedId)
            if (powerMenuItem.isSelected())
                powerMenu.setSelectedPosition(index)
        }
    }


    /**
     * The default style is LIGHT. The click callback must be set before any row is clicked.
     */
    class Builder(context: Context, style: MenuStyle = MenuStyle.LIGHT) {

        private val menu = ToolbarMenuHelper(context, style)

        fun setLifecycleOwner(lifecycleOwner: LifecycleOwner) = apply { menu.lifecycleOwner = lifecycleOwner }

        fun setOnMenuItemClicked(click: (String) -> Unit) = apply { menu.onMenuItemClicked = click }

        /**
         * Calling this again replaces the menu and loses its items.
         */
        fun build() = menu.apply { build() }

    }


}
