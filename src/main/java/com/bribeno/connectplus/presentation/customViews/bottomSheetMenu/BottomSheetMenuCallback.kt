/*
 * Lets a host receive the menu item a user picks.
 */
package com.bribeno.connectplus.presentation.customViews.bottomSheetMenu

interface BottomSheetMenuCallback {
    fun onBottomMenuItemSelected(item: BottomMenuItem)
}
