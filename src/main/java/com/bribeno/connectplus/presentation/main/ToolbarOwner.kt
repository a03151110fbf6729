/*
 * Declares how a screen host lets fragments set up the toolbar and status bar with one
 * Configuration value, or change only the title later.
 */
package com.bribeno.connectplus.presentation.main

import com.bribeno.connectplus.presentation.customViews.ToolbarStyle
import com.bribeno.connectplus.utils.StatusBarStyle

interface ToolbarOwner {

    /**
     * Every field has a default, so callers only set what differs.
     */
    data class Configuration(
        val toolbarTitle: String? = null,
        val toolbarVisible: Boolean = true,
        val toolbarImageVisible: Boolean = false,
        val toolbarStyle: ToolbarStyle? = ToolbarStyle.DEFAULT,
        val statusBarVisible: Boolean = true,
        val statusBarStyle: StatusBarStyle? = null,
        val hasBackButton: Boolean = true,
        val optionsMenuId: Int? = null,
        val hasSortMenu: Boolean = false,
    )

    fun configure(configuration: Configuration)

    fun setTitle(title: String)
}
