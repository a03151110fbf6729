/*
 * Shows the organization header and a list of menu entries, and turns each entry's click into
 * navigation or a logout prompt. The view model's state flow feeds the header and the adapter, and
 * its event flow handles logout navigation. The adapter is attached to the recycler view before
 * subscribing so that every submitted list reaches the displayed list. When the view is destroyed,
 * the image is recycled and the adapter detached before the base teardown runs. Confirming logout
 * only asks the view model; leaving for onboarding waits for the view model's logout event.
 */
package com.bribeno.connectplus.presentation.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import com.bribeno.connectplus.R
import com.bribeno.connectplus.databinding.FragmentMenuBinding
import com.bribeno.connectplus.mvvm.MvvmFragment
import com.bribeno.connectplus.presentation.base.HasToolbarOwner
import com.bribeno.connectplus.presentation.blogentries.BlogListFragment
import com.bribeno.connectplus.presentation.calendar.CalendarFragment
import com.bribeno.connectplus.presentation.common.recyclerview.VGreyDividerItemDecoration
import com.bribeno.connectplus.presentation.connectProfile.ConnectProfileFragment
import com.bribeno.connectplus.presentation.dashboard.DashboardFragment
import com.bribeno.connectplus.presentation.documents.FoldersFragment
import com.bribeno.connectplus.presentation.launchpad.LaunchpadActivity
import com.bribeno.connectplus.presentation.main.BottomNavigationMenuItem
import com.bribeno.connectplus.presentation.main.ToolbarOwner
import com.bribeno.connectplus.presentation.managedPageDetail.ManagedPageDetailFragment
import com.bribeno.connectplus.presentation.members.MembersFragment
import com.bribeno.connectplus.presentation.notifications.NotificationsFragment
import com.bribeno.connectplus.presentation.onBoarding.OnBoardingActivity
import com.bribeno.connectplus.presentation.resources.ResourcesFragment
import com.bribeno.connectplus.utils.FragmentObserver
import com.bribeno.connectplus.utils.StatusBarStyle
import com.bribeno.connectplus.utils.loadImage
import com.bribeno.connectplus.utils.recycle
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.onEach

class MenuFragment : MvvmFragment<FragmentMenuBinding, MenuViewModel>(),
    HasToolbarOwner, MenuAdapter.Listener {
    companion object {
        fun newInstance(): MenuFragment {
            return MenuFragment()
        }
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentMenuBinding = FragmentMenuBinding::inflate
    override val viewModelClass = MenuViewModel::class
    /**
     * This screen hides the shared toolbar and asks for the dark status bar style, unlike screens
     * that keep the toolbar.
     */
    override val toolbarConfiguration = ToolbarOwner.Configuration(
        toolbarVisible = false,
        statusBarStyle = StatusBarStyle.DARK
    )
    override val checkedBottomMenuItem: BottomNavigationMenuItem
        get() = BottomNavigationMenuItem.MENU

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.launchpadAction.setOnClickListener { navigateToLaunchpad() }

        // The adapter is set on the recycler view first and then passed to subscribeUi, so
        // submitted lists go to the adapter that is on screen.
        with(MenuAdapter(this).also { binding.recyclerView.adapter = it }) {
            binding.recyclerView.addItemDecoration(VGreyDividerItemDecoration(requireContext()))
            binding.subscribeUi(adapter = this)
        }
    }

    override fun onDestroyView() {
        binding.organizationImage.recycle()
        // Detaches the adapter so the recycler view stops referencing it once the view is gone.
        binding.recyclerView.adapter = null

        super.onDestroyView()
    }

    /**
     * The when is the function's value, so it must cover every MenuItemModel case, and a new case
     * fails to compile until it gets a branch here. Logout opens a confirmation dialog instead of
     * navigating, and ManagedPage passes its own id to the detail screen.
     */
    override fun onMenuItemClicked(view: View, item: MenuItemModel) = when (item) {
        is MenuItemModel.Dashboard -> navigateTo(
            fragment = DashboardFragment.newInstance()
        )

        is MenuItemModel.Blog -> navigateTo(
            fragment = BlogListFragment.newInstance()
        )

        is MenuItemModel.Documents -> navigateTo(
            fragment = FoldersFragment.create()
        )

        is MenuItemModel.Calendar -> navigateTo(
            fragment = CalendarFragment.newInstance()
        )

        is MenuItemModel.Resources -> navigateTo(
            fragment = ResourcesFragment.newInstance()
        )

        is MenuItemModel.Notifications -> navigateTo(
            fragment = NotificationsFragment.create()
        )

        is MenuItemModel.Account -> navigateTo(
            fragment = ConnectProfileFragment.newInstance()
        )

        is MenuItemModel.Logout -> showLogoutDialog()

        is MenuItemModel.Members -> navigateTo(
            fragment = MembersFragment.create()
        )

        is MenuItemModel.ManagedPage -> navigateTo(
            fragment = ManagedPageDetailFragment.newInstance(id = item.id)
        )
    }

    private fun FragmentMenuBinding.subscribeUi(adapter: MenuAdapter) = with(viewModel) {
        // States with an empty menu are skipped entirely, so neither the header nor the list
        // changes; an empty list is never submitted, and the last shown menu stays on screen.
        stateFlow
            .filter { it.menu.isNotEmpty() }
            .onEach {
                handleState(state = it)
                adapter.submitList(it.menu)
            }
            .let { FragmentObserver(this@MenuFragment, it) {} }
        // Only the logout event is handled; it arrives after the view model acts on
        // onLogoutClicked.
        eventsFlow
            .onEach {
                when (it) {
                    is MenuViewModel.UiEvent.NavActionLogout -> navigateToOnBoarding()
                }
            }
            .let { FragmentObserver(this@MenuFragment, it) {} }
    }

    private fun FragmentMenuBinding.handleState(state: MenuViewModel.UiState) {
        // A missing logo shows the bundled placeholder drawable; a present logo loads with the
        // same placeholder until it is ready.
        if (state.organizationLogo != null) {
            organizationImage.loadImage(
                loadable = state.organizationLogo,
                placeholderRes = R.drawable.placeholder_logounion
            )
        } else {
            organizationImage.loadImage(
                drawableRes = R.drawable.placeholder_logounion
            )
        }

        organizationName.text = state.organizationName
    }

    /**
     * Choosing Yes only calls onLogoutClicked on the view model; the screen changes later, when
     * the view model emits NavActionLogout. Choosing No just dismisses the dialog.
     */
    private fun showLogoutDialog() {
        AlertDialog.Builder(
            /* context = */ requireContext(),
            /* themeResId = */ R.style.AlertDialogTheme
        )
            .setMessage("Are you sure you want to logout?")
            .setNegativeButton("No") { dialog, _ ->
                dialog.dismiss()
            }
            .setPositiveButton("Yes") { dialog, _ ->
                viewModel.onLogoutClicked()
                dialog.cancel()
            }
            .create()
            .show()
    }

    /**
     * Starts onboarding and then finishes the hosting activity, so pressing back in onboarding
     * does not return to this menu.
     */
    private fun navigateToOnBoarding() {
        with(requireActivity()) {
            OnBoardingActivity.start(context = this)
            finish()
        }
    }

    /**
     * Unlike onboarding, the launchpad opens on top of the current activity without finishing it.
     */
    private fun navigateToLaunchpad() {
        LaunchpadActivity.start(requireContext())
    }
}
