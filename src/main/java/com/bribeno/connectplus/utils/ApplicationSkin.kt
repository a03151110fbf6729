/*
 * Recolors view hierarchies from a theme held in a process-wide singleton. setCurrentColorScheme
 * parses the theme's hex strings into the current primary and secondary colors. applySkin records
 * the resource default colors, fills in any current color still at 0, then walks the tree
 * depth-first, styling each view by its type and mapping any color equal to a default onto its
 * current counterpart. Since translation compares against defaults recorded in applySkin, a scheme
 * must be set before applySkin for it to show.
 */
package com.bribeno.connectplus.utils

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toolbar
import androidx.annotation.ColorInt
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.bribeno.connectplus.R
import com.bribeno.connectplus.presentation.customViews.CustomSwitch
import com.bribeno.connectplus.presentation.extensions.tintIndeterminate

object ApplicationSkin {
    /**
     * A value of 0 means not yet set, and applySkin then fills it from R.color.primary_color. The
     * same holds for the secondary color with R.color.secondary_color.
     */
    @ColorInt var currentPrimaryColor: Int = 0
        private set
    @ColorInt var currentSecondaryColor: Int = 0
        private set

    /**
     * These are the resource colors that views carry out of the layout, which translateColor swaps
     * for the current colors. Both stay 0 until applySkin runs.
     */
    @ColorInt private var defaultPrimaryColor: Int = 0
    @ColorInt private var defaultSecondaryColor: Int = 0

    /**
     * Returns true only when at least one parsed color differs from the current pair, so callers
     * can tell whether re-skinning is needed. A null theme color falls back to a fixed literal,
     * and a malformed string makes Color.parseColor throw before any state changes.
     */
    fun setCurrentColorScheme(appTheme: AppTheme): Boolean {
        val newPrimary = Color.parseColor(appTheme.primaryColor ?: "#FF0000")
        val newSecondary = Color.parseColor(appTheme.secondaryColor ?: "#FFC700")

        if (newPrimary == currentPrimaryColor && newSecondary == currentSecondaryColor) {
            return false
        }

        currentPrimaryColor = newPrimary
        currentSecondaryColor = newSecondary

        return true
    }

    /**
     * The defaults are re-read from resources on every call, but a current color is filled from
     * resources only while it is still 0, so a scheme set earlier is kept.
     */
    fun applySkin(activityContext: Context, parent: View) {
        if (currentPrimaryColor == 0)
            currentPrimaryColor = ContextCompat.getColor(activityContext, R.color.primary_color)
        defaultPrimaryColor = ContextCompat.getColor(activityContext, R.color.primary_color)
        if (currentSecondaryColor == 0)
            currentSecondaryColor = ContextCompat.getColor(activityContext, R.color.secondary_color)
        defaultSecondaryColor = ContextCompat.getColor(activityContext, R.color.secondary_color)

        applyViewSkin(parent)
    }

    /**
     * Children are styled before the group itself, so a group's own background is translated after
     * all of its descendants.
     */
    private fun applyViewSkin(parent: View) {
        if (parent is ViewGroup) {
            // The inclusive range reaches index childCount, for which getChildAt returns null, and
            // the null check skips that index.
            for (i in 0..parent.childCount) {
                if (parent.getChildAt(i) != null) {
                    applyViewSkin(parent.getChildAt(i))
                }
            }

            applyColorsByComponentType(parent)
        } else {
            applyColorsByComponentType(parent)
        }
    }

    /**
     * Only the first matching branch runs, so order matters: MaterialButton is a TextView and
     * FloatingActionButton is an ImageView, so their branches must come first to get button- and
     * FAB-specific styling.
     */
    private fun applyColorsByComponentType(view: View) {
        when (view) {
            is TabLayout -> applySkinToTabLayout(view)
            is CustomSwitch -> applySkinToCustomSwitch(view)
            is SwitchCompat -> applySkinToSwitch(view)
            is MaterialButton -> applySkinToMaterialButton(view)
            is FloatingActionButton -> applySkinToFAB(view)
            is TextView -> applySkinToTextView(view)
            is ImageView -> applySkinToImageView(view)
            is Toolbar -> view.setBackgroundColor(currentPrimaryColor)
            is ProgressBar -> applySkinToProgressIndicator(view)
        }
        // This runs for every view after the type-specific styling, whichever branch matched.
        applyBackgroundColor(view)
    }

    private fun applySkinToTabLayout(view: TabLayout) {
        view.setBackgroundColor(currentPrimaryColor)
        view.setSelectedTabIndicatorColor(currentSecondaryColor)
        view.setTabRippleColor(ColorStateList.valueOf(currentSecondaryColor))
        // Tab text is white in both the normal and selected states, whatever the theme.
        view.setTabTextColors(Color.WHITE, Color.WHITE)
    }

    /**
     * Only text colored with a default is recolored: text in R.color.primary_color becomes
     * currentPrimaryColor, and any other color is left as it is.
     */
    private fun applySkinToTextView(view: TextView) {
        view.setTextColor(translateColor(view.currentTextColor))
    }

    private fun applySkinToImageView(view: ImageView) {
        val imageTintList = view.imageTintList
        if (imageTintList != null) {
            // The image tint is replaced only when it compares equal to a single-color list of a
            // default color, and the filter then draws the translated color over the image.
            if (imageTintList == ColorStateList.valueOf(ContextCompat.getColor(view.context, R.color.primary_color)) ||
                    imageTintList == ColorStateList.valueOf(ContextCompat.getColor(view.context, R.color.secondary_color))
            ) {
                view.setColorFilter(translateColor(imageTintList.defaultColor), PorterDuff.Mode.SRC_ATOP)
            }
        }

        val backgroundTintList = view.backgroundTintList

        // A background tinted with a default is recolored through a SRC_IN color filter on the
        // drawable, and the tint list itself is left unchanged.
        if (backgroundTintList == ColorStateList.valueOf(ContextCompat.getColor(view.context, R.color.primary_color))) {
            view.background.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                currentPrimaryColor,
                BlendModeCompat.SRC_IN
            )
        } else if (backgroundTintList == ColorStateList.valueOf(ContextCompat.getColor(view.context, R.color.secondary_color))) {
            view.background.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                currentSecondaryColor,
                BlendModeCompat.SRC_IN
            )
        }
    }

    /**
     * Indeterminate bars go through the tintIndeterminate extension, while determinate bars get a
     * filter on their progress drawable, in both cases using the primary color.
     */
    private fun applySkinToProgressIndicator(progressBar: ProgressBar) {
        if (progressBar.isIndeterminate) {
            progressBar.tintIndeterminate(currentPrimaryColor)
        } else {
            progressBar.progressDrawable.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                currentPrimaryColor,
                BlendModeCompat.SRC_IN
            )
        }
    }

    /**
     * The ripple and the text color are set before the tint check, so buttons with no background
     * tint still get both.
     */
    private fun applySkinToMaterialButton(button: MaterialButton) {
        button.rippleColor = ColorStateList.valueOf(Color.GRAY)
        button.setTextColor(translateColor(button.currentTextColor))

        if (button.backgroundTintList == null) {
            return
        }

        val primaryColor = ContextCompat.getColor(button.context, R.color.primary_color)
        val primaryColorState = ColorStateList.valueOf(primaryColor)

        val hasPrimaryTint = button.backgroundTintList == primaryColorState

        // Enabled-state tint matches the default primary color
        val hasPrimaryEnabledTint = when (button.backgroundTintList?.getColorForState(intArrayOf(android.R.attr.state_enabled), Color.BLACK)) {
            primaryColor -> true
            else -> false
        }

        // Both branches apply the same current-primary tint and SRC_ATOP filter, so either test
        // matching is enough.
        if (hasPrimaryTint) {
            button.backgroundTintList = ColorStateList.valueOf(currentPrimaryColor)
            button.background.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                    currentPrimaryColor,
                    BlendModeCompat.SRC_ATOP
            )
        } else if (hasPrimaryEnabledTint) {
            button.backgroundTintList = ColorStateList.valueOf(currentPrimaryColor)
            button.background.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                    currentPrimaryColor,
                    BlendModeCompat.SRC_ATOP
            )
        }

        // Only a stroke matching the default primary is recolored, and other stroke colors stay as
        // they are.
        if (button.strokeColor == primaryColorState) {
            button.strokeColor = ColorStateList.valueOf(currentPrimaryColor)
        }
    }

    /**
     * Any FAB with a background tint gets the current primary background and a white icon,
     * whatever its previous colors were.
     */
    private fun applySkinToFAB(fab: FloatingActionButton) {
        if (fab.backgroundTintList != null) {
            fab.backgroundTintList = ColorStateList.valueOf(currentPrimaryColor)
            fab.imageTintList = ColorStateList.valueOf(Color.WHITE)
        }
    }

    /**
     * State sets are matched in order: unchecked tracks use a fixed grey, and the empty set
     * matches every remaining state, so checked tracks get the current secondary color.
     */
    private fun applySkinToSwitch(switchCompat: SwitchCompat) {
        switchCompat.trackTintList = ColorStateList(
            arrayOf(
                intArrayOf(-android.R.attr.state_checked),
                intArrayOf()
            ),
            intArrayOf(ContextCompat.getColor(switchCompat.context, R.color.grey_9795A0), currentSecondaryColor)
        )
    }

    private fun applySkinToCustomSwitch(customSwitch: CustomSwitch) {
        customSwitch.trackOnTint = currentSecondaryColor
    }

    /**
     * Maps a default to its current counterpart and returns other colors unchanged. For example,
     * with defaultPrimaryColor P and currentPrimaryColor Q, a view color P returns Q. If both
     * defaults are equal, the primary branch wins.
     */
    @ColorInt
    private fun translateColor(@ColorInt viewColor: Int): Int {
        return when (viewColor) {
            defaultPrimaryColor -> currentPrimaryColor
            defaultSecondaryColor -> currentSecondaryColor
            else -> viewColor
        }
    }

    /**
     * Only solid ColorDrawable backgrounds are translated, while shapes, images, ripples and other
     * drawables are left alone.
     */
    private fun applyBackgroundColor(view: View?) {
        if (view == null) return

        val background = view.background

        when (background) {
            is ColorDrawable -> {
                view.setBackgroundColor(translateColor(background.color))
            }
        }
    }



    /**
     * This is called separately from applySkin and is not reached by the tree walk. Checked items
     * use the current primary and unchecked items a fixed grey, and the checked state is listed
     * first so it matches checked items.
     */
    fun applySkinToBottomNavigationView(resources: Resources, bottomNavigation: BottomNavigationView) {
        val states = arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf(-android.R.attr.state_checked))
        val colors = intArrayOf(currentPrimaryColor, ResourcesCompat.getColor(resources,  R.color.grey_74788D, null));
        val navigationColors = ColorStateList(states, colors)
        bottomNavigation.itemTextColor = navigationColors
        bottomNavigation.itemIconTintList = navigationColors
    }

    /**
     * Holds hex color strings for Color.parseColor; either may be null, which selects the fallback
     * literal in setCurrentColorScheme.
     */
    data class AppTheme(val primaryColor: String?, val secondaryColor: String?)

}
