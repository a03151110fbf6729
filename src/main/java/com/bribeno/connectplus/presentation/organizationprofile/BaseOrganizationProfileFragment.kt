package com.bribeno.connectplus.presentation.organizationprofile

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.bribeno.connectplus.R
import com.bribeno.connectplus.mvvm.MvvmFragment
import com.bribeno.connectplus.presentation.connectProfile.ConnectProfileFragment
import com.bribeno.connectplus.presentation.customViews.PowerMenuItem
import com.bribeno.connectplus.presentation.customViews.ToolbarMenuHelper
import com.bribeno.connectplus.presentation.main.BottomNavigationMenuItem
import com.bribeno.connectplus.presentation.main.ToolbarOwner

/**
 * Shared base for organization profile screens. It sets a "more" options menu and a two-item
 * switcher whose second item shows the organization name from the view model state. Subclasses
 * provide bottomInfoTextView and call handleState on each UI state, which sets the title,
 * refreshes the menu and shows the bottom link text and options menu only for the user's own
 * profile. A retry after an error asks the view model to refresh.
 */
abstract class BaseOrganizationProfileFragment<VB : ViewBinding, VM : BaseOrganizationProfileViewModel> :
    MvvmFragment<VB, VM>() {

    override val toolbarConfiguration: ToolbarOwner.Configuration = ToolbarOwner.Configuration(
        optionsMenuId = R.menu.more_menu
    )
    
    override val checkedBottomMenuItem: BottomNavigationMenuItem = BottomNavigationMenuItem.MENU

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupBottomInfo()
    }

    override fun onRetryFromError() {
        viewModel.refresh()
    }

    override fun configureMenu(menu: ToolbarMenuHelper) {
        menu.addList(
            listOf(
                PowerMenuItem(id = "0", title = getString(R.string.connect_plus)),
                PowerMenuItem(id = "1", title = viewModel.stateFlow.value.organizationName)
            )
        )
        menu.setSelectedItemId("1")
    }

    override fun onMenuItemClicked(id: String) {
        // Only "0" navigates, to the Connect profile; choosing "1", the organization already
        // shown, does nothing.
        when(id) {
            "0" -> {
                navigationCallback?.changeFragment(ConnectProfileFragment.newInstance())
            }
        }
    }

    protected fun handleState(state: BaseOrganizationProfileViewModel.UiState) {
        toolbarOwner?.setTitle(state.title)
        refreshMenu()
        bottomInfoTextView.visibility = if (state.isMe) View.VISIBLE else View.GONE
        setHasOptionsMenu(state.isMe)
    }

    private fun setupBottomInfo() {
        val text = SpannableStringBuilder()
            .append("${getString(R.string.description_bottom_profile)} ")
        val boldSpan = StyleSpan(Typeface.BOLD)
        // start and end both hold the description's length plus its trailing space; with a
        // three-letter description that is 4, and a five-letter link text then spans 4 to 9 for
        // the click, color and bold spans.
        var start = text.length
        val blueSpan = ForegroundColorSpan(
            ContextCompat.getColor(requireContext(), R.color.blue_127FE3)
        )
        var end = text.length
        val clickable = object : ClickableSpan() {
            override fun onClick(widget: View) {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(getString(R.string.profile_link))
                    )
                )
                // Invalidating the widget redraws the text after the tap.
                widget.invalidate()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Keeps the span's other draw settings but removes the link underline.
                ds.isUnderlineText = false
            }
        }
        start = text.length
        text.append(getString(R.string.click_here))
        text.setSpan(clickable, start, text.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        text.setSpan(blueSpan, end, text.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        text.setSpan(boldSpan, start, text.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        bottomInfoTextView.text = text
        // LinkMovementMethod is needed for the ClickableSpan to receive taps, and the transparent
        // highlight hides the press background.
        bottomInfoTextView.movementMethod = LinkMovementMethod.getInstance()
        bottomInfoTextView.highlightColor = Color.TRANSPARENT
    }

    /**
     * Supplied by each subclass; setupBottomInfo fills it in onViewCreated, and handleState
     * toggles its visibility.
     */
    protected abstract val bottomInfoTextView: TextView
}
