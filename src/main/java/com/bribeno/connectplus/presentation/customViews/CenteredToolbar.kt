/*
 * Replaces the Toolbar's own title with a custom title block, made of a text view and a round
 * icon, plus a participants-count block at the end. Both blocks are created lazily: the first call
 * that needs the title text or the icon runs setupLayout, which inflates them, applies the title
 * text appearance from the XML attributes and adds them as children. setIsIconVisible moves the
 * title block between the centre and the start. The icon setters load images into the icon through
 * Glide with a circle crop.
 */
package com.bribeno.connectplus.presentation.customViews

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.os.Handler
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.children
import androidx.core.widget.TextViewCompat
import com.bumptech.glide.request.RequestOptions
import com.bribeno.connectplus.R
import com.bribeno.connectplus.presentation.base.GlideApp

/**
 * Class for displaying title in center of toolbar;
 */
class CenteredToolbar @JvmOverloads constructor(
    context: Context,
    private val attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : Toolbar(context, attrs, defStyleAttr) {

    /**
     * Set by setupLayout and null until the first title or icon access.
     */
    private var centeredTitleTextView: AppCompatTextView? = null
    private var titleIcon: ImageView? = null
    private var titleLayout: View? = null
    private var participantsLayout: View? = null
    private var participantsLabel: TextView? = null

    override fun setTitle(titleResId: Int) {
        // Assigning title goes through the CharSequence override below, so a resource title also
        // lands in the centred text view.
        title = resources.getString(titleResId)
    }

    override fun setTitle(title: CharSequence?) {
        // Does not call super, so the base Toolbar's own title view never gets text; the first
        // call also builds both custom blocks.
        getCenteredTitleTextView().text = title
    }

    override fun setTitleTextColor(color: Int) {
        getCenteredTitleTextView().setTextColor(color)
    }

    fun setIsIconVisible(isVisible: Boolean) {
        // Hiding clears the image, centres the title block and empties and removes the
        // participants block; showing aligns the title block to the start so the icon and
        // participants block fit beside it.
        if (isVisible.not()) {
            // getTitleIcon runs first here, so the layout exists before the titleLayout and
            // participantsLayout null checks below.
            getTitleIcon().setImageDrawable(null)
            titleLayout?.run {
                val params = layoutParams as LayoutParams
                params.gravity = Gravity.CENTER
                layoutParams = params
            }
            participantsLabel?.text = ""
            participantsLayout?.visibility = View.GONE
        } else {
            titleLayout?.run {
                val params = layoutParams as LayoutParams
                params.gravity = Gravity.START
                layoutParams = params
            }
            participantsLayout?.visibility = View.VISIBLE
        }
        getTitleIcon().visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setParticipantsCount(count: Int) {
        // For example, a count of 3 is passed as the single format argument of
        // label_participants_count.
        participantsLabel?.text = context.getString(R.string.label_participants_count, count)
    }

    fun setIconUrl(url: String) {
        GlideApp.with(this)
            .load(url)
            .apply(RequestOptions().circleCrop())
            .into(getTitleIcon())
    }

    fun setIconDrawable(drawable: Drawable) {
        GlideApp.with(this)
            .load(drawable)
            .apply(RequestOptions().circleCrop())
            .into(getTitleIcon())
    }

    fun setIconTintColor(color: Int) {
        // The work is posted to the calling thread's looper, so it runs after the current message
        // finishes and tints the menu items and buttons that exist by then.
        Handler()
            .post {
                menu.let { menu ->
                    val menuSize = menu.size()
                    if (menuSize > 0) {
                        var index = 0
                        // Each menu item that has an icon gets the tint and has the icon set back
                        // on it; items without an icon are skipped.
                        do {
                            val menuItem = menu.getItem(index)
                            menuItem.icon?.let { menuIcon ->
                                DrawableCompat.setTint(menuIcon, color)
                                menuItem.icon = menuIcon
                            }
                            index += 1
                        } while (index < menuSize)
                    }
                }
                // Only direct children that are image buttons are tinted, through imageTintList
                // rather than the drawable.
                for (view in children) {
                    if (view is AppCompatImageButton) {
                        view.imageTintList = ColorStateList.valueOf(color)
                    }
                }
            }
    }

    private fun setupLayout() {
        titleLayout = LayoutInflater
            .from(context)
            .inflate(R.layout.layout_toolbar, this, false)
        centeredTitleTextView = titleLayout?.findViewById(R.id.toolbarTitle)
        titleIcon = titleLayout?.findViewById(R.id.toolbarImage)

        participantsLayout = LayoutInflater
            .from(context)
            .inflate(R.layout.layout_participants_count, this, false)
        participantsLabel = participantsLayout?.findViewById(R.id.participantsCountLabel)

        // titleTextAppearance falls back to the AppCompat action bar title style; the typed array
        // is recycled only after both views are added.
        val attrStyle = context.obtainStyledAttributes(attrs, R.styleable.Toolbar)
        TextViewCompat.setTextAppearance(
            centeredTitleTextView!!,
            attrStyle.getResourceId(R.styleable.Toolbar_titleTextAppearance,
                R.style.TextAppearance_AppCompat_Widget_ActionBar_Title)
        )
        // The title block starts centred, matching the hidden-icon state, and the participants
        // block is pinned to the end.
        titleLayout?.run {
            val params = layoutParams as LayoutParams
            params.gravity = Gravity.CENTER
            layoutParams = params
        }
        participantsLayout?.run {
            val params = layoutParams as LayoutParams
            params.gravity = Gravity.END
            layoutParams = params
        }

        addView(titleLayout)
        addView(participantsLayout)
        attrStyle.recycle()
    }

    private fun getCenteredTitleTextView(): TextView {
        // The first accessor call builds both custom blocks; later calls reuse them.
        if (centeredTitleTextView == null) setupLayout()
        return centeredTitleTextView!!
    }

    private fun getTitleIcon(): ImageView {
        if (titleIcon == null) setupLayout()
        return titleIcon!!
    }

}
