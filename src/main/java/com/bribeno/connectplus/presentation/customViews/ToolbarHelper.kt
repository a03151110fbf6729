package com.bribeno.connectplus.presentation.customViews

import android.app.Activity
import android.graphics.Color
import android.view.View

import androidx.core.content.ContextCompat

import com.bribeno.connectplus.R
import com.bribeno.connectplus.presentation.extensions.dpToPx
import com.bribeno.connectplus.utils.ApplicationSkin
import com.bribeno.connectplus.utils.StatusBarStyle
import com.bribeno.connectplus.utils.setScreenStatusBarStyle

/**
 * A helper class for the toolbar, this class sets the toolbar and its status bar view to
 * a specific style.
 *
 *
 * Usage:
 * 1- Create a new instance of this class (let it be h).
 * 2- h.setStyle(ToolbarStyle.Style) to set the toolbar style to the given style.
 */
class ToolbarHelper(private val parentActivity: Activity, private val toolbar: CenteredToolbar,
                    private val statusBarView: View) {

    /**
     * @param style the style of the toolbar
     */
    fun setStyle(style: ToolbarStyle) {
        // Each style gives the toolbar and the status bar view the same background colour and
        // elevation.
        when (style) {
            ToolbarStyle.DEFAULT -> {
                // The primary colour is read when this is called, so a later skin change needs
                // another setStyle call.
                toolbar.setBackgroundColor(ApplicationSkin.currentPrimaryColor)
                toolbar.setTitleTextColor(Color.WHITE)
                toolbar.setIconTintColor(Color.WHITE)
                toolbar.setElevation(0f)
                // The dark status bar style goes with the primary background. The light style goes
                // with the white one.
                parentActivity.setScreenStatusBarStyle(StatusBarStyle.DARK)
                // Status bar
                statusBarView.setBackgroundColor(ApplicationSkin.currentPrimaryColor)
                statusBarView.setElevation(0f)
            }

            ToolbarStyle.LIGHT -> {
                toolbar.setBackgroundColor(Color.WHITE)
                toolbar.setTitleTextColor(ContextCompat.getColor(parentActivity, R.color.grey_404040))
                toolbar.setIconTintColor(ContextCompat.getColor(parentActivity, R.color.grey_858585))
                // setElevation takes pixels, so 2dp is converted first.
                toolbar.setElevation(2.dpToPx.toFloat())
                parentActivity.setScreenStatusBarStyle(StatusBarStyle.LIGHT)
                // Status bar
                statusBarView.setBackgroundColor(Color.WHITE)
                statusBarView.setElevation(2.dpToPx.toFloat())
            }
            else -> {
            }
        }
    }
}
