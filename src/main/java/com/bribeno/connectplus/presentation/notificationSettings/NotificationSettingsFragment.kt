/*
 * Shows two mute switches for notification settings and sends each switch change to the view
 * model, which answers through a state flow and an event flow. onViewCreated sets up the switch
 * listeners and the italic footer before it subscribes, so any state that arrives finds the views
 * ready. Each state sets the switches from the inverted enabled flags and adds the two toolbar
 * menu entries. A settings-updated event shows a success snackbar.
 */
package com.bribeno.connectplus.presentation.notificationSettings

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.bribeno.connectplus.R
import com.bribeno.connectplus.databinding.FragmentNotificationSettingsBinding
import com.bribeno.connectplus.mvvm.MvvmFragment
import com.bribeno.connectplus.presentation.base.HasToolbarOwner
import com.bribeno.connectplus.presentation.connectProfile.ConnectProfileFragment
import com.bribeno.connectplus.presentation.customViews.PowerMenuItem
import com.bribeno.connectplus.presentation.main.BottomNavigationMenuItem
import com.bribeno.connectplus.presentation.main.ToolbarOwner
import com.bribeno.connectplus.presentation.notificationSettings.NotificationSettingsViewModel.UiEvent
import com.bribeno.connectplus.presentation.notificationSettings.NotificationSettingsViewModel.UiState
import com.bribeno.connectplus.utils.FragmentObserver
import com.bribeno.connectplus.utils.snackBar
import kotlinx.coroutines.flow.onEach
import kotlin.reflect.KClass

class NotificationSettingsFragment :
    MvvmFragment<FragmentNotificationSettingsBinding, NotificationSettingsViewModel>(), HasToolbarOwner {

    companion object {
        fun newInstance(): NotificationSettingsFragment {
            return NotificationSettingsFragment()
        }
    }

    override val bindingInflater: (LayoutInflater, container: ViewGroup?, Boolean) -> FragmentNotificationSettingsBinding =
        FragmentNotificationSettingsBinding::inflate

    override val viewModelClass: KClass<NotificationSettingsViewModel> = NotificationSettingsViewModel::class

    /**
     * The toolbar options menu comes from more_menu; its entries are added later in handleState.
     */
    override val toolbarConfiguration = ToolbarOwner.Configuration(optionsMenuId = R.menu.more_menu)
    override val checkedBottomMenuItem = BottomNavigationMenuItem.MENU

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupControls()
        setupBottomInfo()

        subscribeUi()
    }

    /**
     * Id "0" is the first entry added in handleState and opens the profile screen, while "1" is
     * the organization entry, which does nothing when clicked.
     */
    override fun onMenuItemClicked(id: String) {
        if (id == "0")
            navigationCallback?.changeFragment(ConnectProfileFragment.newInstance())
    }

    /**
     * The blocking loading indicator is shown exactly while loading is true.
     */
    override fun onLoadingChanged(loading: Boolean) {
        super.onLoadingChanged(loading)
        baseBinding.isLoadingIndicatorBlocking.isVisible = loading
    }

    fun setupControls() {
        binding.muteCalendar.setOnCheckedChangeListener { _, isChecked ->
            viewModel.toggleMuteCalendar(isChecked)
        }
        binding.muteNotifications.setOnCheckedChangeListener { _, isChecked ->
            viewModel.toggleMuteDirect(isChecked)
        }
    }

    /**
     * The builder starts empty, so start is 0 and the italic span covers the whole message plus
     * its trailing space; with SPAN_INCLUSIVE_EXCLUSIVE, text inserted at the start would become
     * italic but text appended at the end would not.
     */
    private fun setupBottomInfo() = with(binding.bottomInfo) {
        text = SpannableStringBuilder().apply {
            val styleSpan = StyleSpan(Typeface.ITALIC)
            val start = length
            append("${getString(R.string.notification_settings_bottom_msg)} ")
            setSpan(styleSpan, start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
    }

    private fun subscribeUi() {
        // Both flows are collected through FragmentObserver bound to this fragment, and the
        // trailing lambdas are empty.
        FragmentObserver(this, viewModel.stateFlow.onEach(::handleState)) {}
        FragmentObserver(this, viewModel.eventsFlow.onEach {
            when (it) {
                is UiEvent.SettingsUpdated -> snackBar(getString(R.string.success_update_notification_settings))
            }
        }) {}
    }

    private fun handleState(state: UiState) {
        // A null settings value leaves both switches in whatever state they already have.
        state.settings?.let {
            // The switches mean "muted", so each flag is inverted: for example, calendarEnabled =
            // true makes muteCalendar unchecked.
            binding.muteCalendar.setChecked(!it.calendarEnabled)
            binding.muteNotifications.setChecked(!it.directEnabled)
        }
        // menu is nullable, so when it is null neither the entries nor the selection below are
        // applied.
        menu?.addList(
            listOf(
                PowerMenuItem("0", getString(R.string.connect_plus)),
                PowerMenuItem("1", state.organizationName)
            )
        )
        menu?.setSelectedItemId("1")
    }

}
