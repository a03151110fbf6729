/*
 * Builds a bottom navigation menu from BottomNavigationMenuItem values and turns tab taps into new
 * fragments passed to the onNewDestination callback. composeMenu must run first: it fills the menu
 * in position order, then checks the tab stored in selectedItem. setSelectedItem may be called
 * earlier, because it only stores the item until the menu has entries. The listener set in init
 * skips a tab whose fragment type is already shown in fragmentContainer.
 */
package com.bribeno.connectplus.presentation.main

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.bribeno.connectplus.R
import com.bribeno.connectplus.presentation.calendar.CalendarFragment
import com.bribeno.connectplus.presentation.dashboard.DashboardFragment
import com.bribeno.connectplus.presentation.menu.MenuFragment
import com.bribeno.connectplus.presentation.notifications.NotificationsFragment
import com.bribeno.connectplus.presentation.resources.ResourcesFragment
import java.util.TreeMap

/**
 * Bottom navigation handling
 */
class BottomNavigationHelper(private val activity: AppCompatActivity, private val bottomNavigationBar: BottomNavigationView, private val onNewDestination: (Fragment) -> Unit) {

	/**
	 * Items in display order, as last passed to setMenu.
	 */
	private var menu = emptyList<BottomNavigationMenuItem>()
	/**
	 * Tab to show as checked; kept while the menu is still empty so composeMenu can apply it
	 * later.
	 */
	private var selectedItem = BottomNavigationMenuItem.DASHBOARD

	fun composeMenu() {
		// Keyed by position so values come out sorted (CALENDAR, RESOURCES, DASHBOARD,
		// NOTIFICATIONS, MENU); equal positions would overwrite each other.
		val menuItems = TreeMap<Int, BottomNavigationMenuItem>()
		for (item in BottomNavigationMenuItem.values())
			menuItems[item.position] = item
		setMenu(menuItems.values.toList())
		updateSelectedItem()
	}

	fun setSelectedItem(item: BottomNavigationMenuItem) {
		selectedItem = item
		// The menu is empty before composeMenu, and updating then would reach the fallback index
		// on an empty menu.
		if (0 == bottomNavigationBar.menu.size())
			return

		updateSelectedItem()
	}

	private fun updateSelectedItem() {
		val menu = bottomNavigationBar.menu
		val size = menu.size()
		if (0 < size)
			for (i in 0 until size) {
				if (menu.getItem(i).itemId == selectedItem.id) {
					bottomNavigationBar.menu.getItem(i).isChecked = true
					return
				}
			}
		// No id matched, so check index 4, which holds MENU because the menu is sorted by
		// position.
		bottomNavigationBar.menu.getItem(BottomNavigationMenuItem.MENU.position).isChecked = true
	}

	private fun showBadge(itemId: Int) {
		val itemView = bottomNavigationBar.findViewById<View>(itemId) as ViewGroup
		val badge = LayoutInflater.from(activity).inflate(R.layout.notification_badge, itemView, false)
		itemView.addView(badge)
	}

	private fun hideBadge(itemId: Int) {
		val itemView = bottomNavigationBar.findViewById<View>(itemId) as ViewGroup
		val badge = itemView.findViewById<View>(R.id.badge)
		if (null != badge)
			itemView.removeView(badge)
	}

	init {
		bottomNavigationBar.setOnNavigationItemSelectedListener { item ->
			val currentFragment = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer)
			val newFragment: Fragment = when (item.itemId) {
				// Returning false leaves the tab unselected and creates no fragment when that type
				// is already on screen.
				BottomNavigationMenuItem.CALENDAR.id -> if (currentFragment is CalendarFragment) return@setOnNavigationItemSelectedListener false else CalendarFragment.newInstance()
				BottomNavigationMenuItem.MENU.id -> if (currentFragment is MenuFragment) return@setOnNavigationItemSelectedListener false else MenuFragment.newInstance()
				BottomNavigationMenuItem.DASHBOARD.id -> if (currentFragment is DashboardFragment) return@setOnNavigationItemSelectedListener false else DashboardFragment.newInstance()
				BottomNavigationMenuItem.RESOURCES.id -> if (currentFragment is ResourcesFragment) return@setOnNavigationItemSelectedListener false else ResourcesFragment.newInstance()
				BottomNavigationMenuItem.NOTIFICATIONS.id -> if (currentFragment is NotificationsFragment) return@setOnNavigationItemSelectedListener false else NotificationsFragment.create()
				else -> throw Exception("Unknown destination")
			}
			onNewDestination(newFragment)
			true
		}
	}

	private fun setMenu(menuItems: List<BottomNavigationMenuItem>) {
		menu = menuItems
		val menu = bottomNavigationBar.menu
		for (item in menuItems)
			// Every entry uses order 0, so the menu keeps the sorted insertion order.
			menu.add(0, item.id, 0, activity.getString(item.nameRes)).setIcon(item.iconRes)

		bottomNavigationBar.selectedItemId = BottomNavigationMenuItem.DASHBOARD.id
	}
}
