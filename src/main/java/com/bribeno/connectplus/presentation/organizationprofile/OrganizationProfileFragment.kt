/*
 * Shows a membership's profile menu as a list and opens the screen for whichever item is tapped.
 * The fragment passes the membership id and the optional activity feed id from its arguments to
 * the view model. It then sends each emitted state both to the base class's handleState and to the
 * menu adapter. When the screen was opened for a notification that has since been marked read,
 * back navigation reports a NOTIFICATION_READ event to the navigation callback instead of doing
 * the default back handling.
 */
package com.bribeno.connectplus.presentation.organizationprofile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.bribeno.connectplus.databinding.FragmentOrganizationProfileBinding
import com.bribeno.connectplus.presentation.addresses.AddressFragment
import com.bribeno.connectplus.presentation.base.HasToolbarOwner
import com.bribeno.connectplus.presentation.emergencyContacts.EmergencyContactsFragment
import com.bribeno.connectplus.presentation.notificationSettings.NotificationSettingsFragment
import com.bribeno.connectplus.presentation.personalInformation.PersonalInformationFragment
import com.bribeno.connectplus.presentation.usergroups.UserGroupsFragment
import com.bribeno.connectplus.utils.FragmentObserver
import com.bribeno.connectplus.utils.ScreenEvent

import kotlinx.coroutines.flow.onEach

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.parameter.parametersOf

class OrganizationProfileFragment :
    BaseOrganizationProfileFragment<FragmentOrganizationProfileBinding, OrganizationProfileViewModel>(),
    HasToolbarOwner,
    MenuAdapter.Listener {

    companion object {

        private const val MEMBER_ID_KEY = "MEMBER_ID_KEY"

        private const val ACTIVITY_FEED_ID_KEY = "ACTIVITY_FEED_ID_KEY"

        /**
         * The membership id is always stored, but the activity feed id key is only written when
         * non-null, so reading it back in viewModelParameters yields null in that case.
         */
        fun newInstance(membershipId: String, activityFeedId: String? = null): OrganizationProfileFragment {
            return OrganizationProfileFragment().also {
                it.arguments = Bundle().apply {
                    putString(MEMBER_ID_KEY, membershipId)
                    if (activityFeedId != null) {
                        putString(ACTIVITY_FEED_ID_KEY, activityFeedId)
                    }
                }
            }
        }
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentOrganizationProfileBinding =
        FragmentOrganizationProfileBinding::inflate

    override val viewModelClass = OrganizationProfileViewModel::class

    override fun viewModelParameters(): () -> DefinitionParameters {
        // The !! throws if the fragment was created without a membership id in its arguments, for
        // example without going through newInstance.
        val membershipId = requireArguments().getString(MEMBER_ID_KEY)!!
        val notificationId = requireArguments().getString(ACTIVITY_FEED_ID_KEY)
        // Both values are read here, outside the returned lambda, and passed in the same order as
        // the membershipId and notificationId constructor parameters of
        // OrganizationProfileViewModelImpl.
        return {
            parametersOf(
                membershipId,
                notificationId
            )
        }
    }

    override val bottomInfoTextView: TextView
        get() = binding.bottomInfo

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = MenuAdapter(this)
        binding.recyclerView.adapter = adapter
        subscribeUi(adapter)
    }

    override fun onDestroyView() {
        // Clearing the adapter drops the RecyclerView's hold on an adapter that keeps this
        // fragment as its listener while the view is being torn down.
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    override fun onBackPressed() {
        val notificationId = viewModel.notificationId
        // Both a notification id and a state flagged as read are required; otherwise back behaves
        // as usual.
        if (notificationId != null && viewModel.stateFlow.value.hasReadNotification) {
            navigationCallback?.doOnBackPressed(ScreenEvent.NOTIFICATION_READ(notificationId))
        } else {
            super.onBackPressed()
        }
    }

    override fun onMenuItemClicked(item: OrganizationMenuItem) {
        // The when is exhaustive over the enum, so adding an OrganizationMenuItem will not compile
        // until it is mapped here; only notification settings opens without the membership id.
        val fragment = when (item) {
            OrganizationMenuItem.PERSONAL_INFORMATION -> PersonalInformationFragment.newInstance(viewModel.membershipId)
            OrganizationMenuItem.ADDRESSES -> AddressFragment.newInstance(viewModel.membershipId)
            OrganizationMenuItem.EMERGENCY_CONTACTS -> EmergencyContactsFragment.newInstance(viewModel.membershipId)
            OrganizationMenuItem.NOTIFICATION_SETTINGS -> NotificationSettingsFragment.newInstance()
            OrganizationMenuItem.USER_GROUPS -> UserGroupsFragment.newInstance(viewModel.membershipId)
        }
        // If no navigation callback is attached, the tap does nothing.
        navigationCallback?.changeFragment(fragment)
    }

    private fun subscribeUi(adapter: MenuAdapter) {
        val flow = viewModel.stateFlow.onEach { state ->
            handleState(state)
            adapter.setMenu(state.menu)
        }
        // All the work happens in the onEach block above, so the block passed here is empty.
        FragmentObserver(this, flow) {}
    }
}
