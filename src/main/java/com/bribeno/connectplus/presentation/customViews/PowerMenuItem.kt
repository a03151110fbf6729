/*
 * Holds an id, title and optional drawable icon for a menu entry; iconRes defaults to zero.
 */
package com.bribeno.connectplus.presentation.customViews

import androidx.annotation.DrawableRes

data class PowerMenuItem(val id: String, val title: String, @DrawableRes val iconRes: Int = 0) {
    companion object {
        const val ITEM_CONNECT_PLUS_ID = "0"
        const val ITEM_ORGANIZATION_ID = "1"
        const val ITEM_ALL_CATEGORIES_ID = "-1"
    }
}
