/*
 * Defines five bottom navigation tabs, each with a menu item id, a sort position, a title string
 * and an icon; order comes from position, not id.
 */
package com.bribeno.connectplus.presentation.main

import com.bribeno.connectplus.R

/**
 * Item of bottom navigation menu
 */
enum class BottomNavigationMenuItem(val id: Int, val position: Int, val nameRes: Int, val iconRes: Int) {

	CALENDAR(1, 0, R.string.calendar_menu_item, R.drawable.ic_tab_calendar),
	RESOURCES(6, 1, R.string.menu_item_resources, R.drawable.ic_tab_resources),
	DASHBOARD(3, 2, R.string.dashboard_menu_item, R.drawable.ic_tab_home),
	NOTIFICATIONS(4, 3, R.string.notifications_menu_item, R.drawable.ic_tab_notifications),
	MENU(5, 4, R.string.menu, R.drawable.ic_tab_menu);

}
