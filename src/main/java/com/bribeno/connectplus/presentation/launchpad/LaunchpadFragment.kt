/*
 * Shows the organizations the user can choose from, plus a link to request access and a link to
 * log out. onViewCreated sets up the recycler view's index bar and section headers, then
 * subscribes to the view model's state and event flows. Each state emission rebuilds both link
 * texts and replaces the adapter's items. Each event either starts another activity and finishes
 * this one, or shows a membership status dialog. Taps on an organization reach the view model
 * through the adapter's listener callback.
 */
package com.bribeno.connectplus.presentation.launchpad

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.inSpans

import com.bribeno.connectplus.R
import com.bribeno.connectplus.databinding.FragmentLaunchpadBinding
import com.bribeno.connectplus.domain.model.UiOrganizationModel
import com.bribeno.connectplus.mvvm.MvvmFragment
import com.bribeno.connectplus.presentation.components.organization.OrganizationAdapter
import com.bribeno.connectplus.presentation.customViews.itemDecorators.RecyclerSectionItemDecoration
import com.bribeno.connectplus.presentation.extensions.dpToPx
import com.bribeno.connectplus.presentation.extensions.tintIndeterminateWithColorRes
import com.bribeno.connectplus.presentation.launchpad.LaunchpadViewModel.UiEvent.NavActionHome
import com.bribeno.connectplus.presentation.launchpad.LaunchpadViewModel.UiEvent.NavActionLogout
import com.bribeno.connectplus.presentation.launchpad.LaunchpadViewModel.UiEvent.NavActionOrganizationMembershipStatus
import com.bribeno.connectplus.presentation.main.MainActivity
import com.bribeno.connectplus.presentation.onBoarding.OnBoardingActivity
import com.bribeno.connectplus.utils.FragmentObserver
import com.bribeno.connectplus.utils.font

import kotlinx.coroutines.flow.onEach
import kotlin.reflect.KClass

/**
 * Acts as the adapter's listener, so organization taps are forwarded straight to the view model.
 */
class LaunchpadFragment : MvvmFragment<FragmentLaunchpadBinding, LaunchpadViewModel>(), OrganizationAdapter.Listener {

    override val requiresNavigationCallback: Boolean = false

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentLaunchpadBinding
        get() = FragmentLaunchpadBinding::inflate

    override val viewModelClass: KClass<LaunchpadViewModel>
        get() = LaunchpadViewModel::class

    companion object {

        fun create() = LaunchpadFragment()
    }

    // <editor-fold defaultstate="collapsed" desc="Lifecycle">

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tint loading indicator with the base blue color
        baseBinding.isLoadingIndicator.tintIndeterminateWithColorRes(R.color.blue_base)

        // This one adapter instance is shared by the section decoration callback and by
        // subscribeUi, so section headers are computed from the same items that each state
        // emission replaces.
        val adapter = OrganizationAdapter(this)
        binding.recyclerView.apply {
            setIndexBarColor(R.color.indexBarColor)
            setIndexBarTextColor(R.color.indexBarTextColor)
            setIndexBarTransparentValue(.4f)
            setIndexBarStrokeVisibility(false)
            // Section headers are drawn by this decoration, which reads section data from the
            // adapter through the callback.
            addItemDecoration(RecyclerSectionItemDecoration(
                50.dpToPx, false, OrganizationSectionItemDecorationCallback(adapter)
            ))
            setAdapter(adapter)
        }

        subscribeUi(adapter)
    }

    override fun onDestroyView() {
        // Detaches the adapter, which holds this fragment as its listener, before the view is torn
        // down.
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    /**
     * Retrying after an error asks the view model to load the data again.
     */
    override fun onRetryFromError() {
        viewModel.refresh()
    }

    override fun onBackPressed() {
        // Back closes the whole hosting activity instead of returning to an earlier screen.
        requireActivity().finish()
    }

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="OrganizationAdapter.Listener">

    override fun onOrganizationClicked(view: View, organization: UiOrganizationModel) = viewModel.onOrganizationSelected(organization)

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Private Methods">

    private fun subscribeUi(adapter: OrganizationAdapter) {
        // Runs on every state emission. The request-access text does not depend on state but is
        // rebuilt anyway, and the logout text picks up the current user name.
        FragmentObserver(this, viewModel.stateFlow.onEach { state ->
            setupRequestAccess()
            setupLogout(state.userFullName)
            adapter.replaceItems(state.organizations)
        }) {}

        // One-off events: logout and home start a new activity, and a membership status opens a
        // dialog.
        FragmentObserver(this, viewModel.eventsFlow.onEach { event ->
            when (event) {
                is NavActionLogout -> navigateToOnBoarding()
                is NavActionHome -> navigateToHome()
                is NavActionOrganizationMembershipStatus -> {
                    // If the fragment is no longer attached, activity is null and no dialog is
                    // shown. The dialog is added to the activity's fragment manager with no tag.
                    activity?.supportFragmentManager?.let { fragmentManager ->
                        OrganizationMembershipStatusAlertFragment.create(event.status).show(fragmentManager, null)
                    }
                }
            }
        }) {}
    }

    /**
     * Builds "<request_access_bottom_text> <request_access_site>", where only the site part is
     * styled and tappable.
     */
    private fun setupRequestAccess() {
        val requestAccess = binding.requestAccess

        // The site name is bold, underlined, blue and opens the site in a browser when tapped
        val spannedText = SpannableStringBuilder().append(getString(R.string.request_access_bottom_text) + ' ')
        // The !! throws if the bold font resource cannot be loaded.
        spannedText.font(ResourcesCompat.getFont(requireContext(), R.font.cc_montserrat_bold)!!) {
            inSpans(UnderlineSpan()) {
                inSpans(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.blue_base))) {
                    inSpans(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://${getString(R.string.request_access_site)}")))
                            widget.invalidate()
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            // Turns off ClickableSpan's own underline so that the enclosing
                            // UnderlineSpan is the only source of the underline.
                            ds.isUnderlineText = false
                        }
                    }) {
                        append(getString(R.string.request_access_site))
                    }
                }
            }
        }

        requestAccess.text = spannedText
        // Without LinkMovementMethod the ClickableSpan never receives taps. The transparent
        // highlight stops the tapped span from flashing a selection color.
        requestAccess.movementMethod = LinkMovementMethod.getInstance()
        requestAccess.highlightColor = Color.TRANSPARENT
    }

    /**
     * Builds "Not <userFullName>? <logout>". The name is italic, and the logout word is bold, blue
     * and tappable.
     */
    private fun setupLogout(userFullName: String) {
        val logout = binding.logout

        val spannedText = SpannableStringBuilder().append("Not ")
        spannedText.inSpans(StyleSpan(Typeface.ITALIC)) {
            append(userFullName)
        }
        spannedText.append("? ")
        spannedText.font(ResourcesCompat.getFont(requireContext(), R.font.cc_montserrat_bold)!!) {
            inSpans(UnderlineSpan()) {
                inSpans(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.blue_base))) {
                    inSpans(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            // Tapping does not log out right away. It only opens the confirmation
                            // dialog.
                            showLogoutDialog()
                            widget.invalidate()
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.isUnderlineText = false
                        }
                    }) {
                        append(getString(R.string.logout))
                    }
                }
            }
        }
        logout.text = spannedText
        binding.logout.movementMethod = LinkMovementMethod.getInstance()
        binding.logout.highlightColor = Color.TRANSPARENT
    }

    private fun showLogoutDialog() {
        // The dialog is created from the builder first, and its buttons are then set on the
        // AlertDialog itself.
        AlertDialog.Builder(requireContext(), R.style.AlertDialogTheme).create().apply {
            setMessage(getString(R.string.dialog_logout_message))
            // Only the positive button calls the view model's logout.
            setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.dialog_button_yes)) { _, _ ->
                viewModel.onLogoutClicked()
            }
            // The negative button does nothing beyond the dialog's default dismissal.
            setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.dialog_button_no)) { _, _ -> }
            show()
        }
    }

    /**
     * Starts onboarding and then finishes the current activity, so Back cannot return to this
     * screen.
     */
    private fun navigateToOnBoarding() {
        requireContext().run {
            OnBoardingActivity.start(this)
            requireActivity().finish()
        }
    }

    /**
     * Starts the main screen and then finishes the current activity, so the launchpad is left off
     * the back stack.
     */
    private fun navigateToHome() {
        requireContext().run {
            MainActivity.start(this)
            requireActivity().finish()
        }
    }

    // </editor-fold>
}
