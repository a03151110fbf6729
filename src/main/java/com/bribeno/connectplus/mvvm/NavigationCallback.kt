/*
 * Contract a host such as MvvmActivity implements for screens. Screens use it to navigate, go back
 * with an optional result and tag, set bottom menu state, and toggle screen capture. Defaults
 * slide without clearing the stack.
 */
package com.bribeno.connectplus.mvvm

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.bribeno.connectplus.presentation.main.BottomNavigationMenuItem

interface NavigationCallback {

    fun toggleScreenCapture(isEnabled: Boolean)

    fun isBottomMenuVisible(isVisible: Boolean)

    fun setBottomMenuItemChecked(item: BottomNavigationMenuItem)

    fun doOnBackPressed(result: Any? = null, destinationTag: String? = null)

    fun changeFragment(
        fragment: Fragment,
        transitionType: ScreenTransactionType = ScreenTransactionType.SLIDE,
        popToRoot: Boolean = false
    )

    fun changeFragment(fragment: DialogFragment)
}
