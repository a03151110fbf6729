/*
 * Tests MainActivity after sign-in: its first screen and colours, the Menu tab's entries and
 * actions, which entries MenuViewModel offers, and the return to onboarding when the stored
 * account goes away. signIn creates a member of the given organization, signs in on the Backend
 * rule's server and runs SyncAccountUseCase. openMain then builds MainActivity and waits until the
 * container's fragment has a view. menuOf reads MenuViewModel's state without the UI, while the
 * Menu helpers go through MenuFragment's RecyclerView adapter.
 */
package com.bribeno.connectplus.main

import android.content.DialogInterface
import android.graphics.Color
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.bribeno.connectplus.AppComponent
import com.bribeno.connectplus.Backend
import com.bribeno.connectplus.R
import com.bribeno.connectplus.backend.ManagedPage
import com.bribeno.connectplus.backend.Organization
import com.bribeno.connectplus.backend.User
import com.bribeno.connectplus.domain.interactor.user.SyncAccountUseCase
import com.bribeno.connectplus.domain.repository.AccountRepository
import com.bribeno.connectplus.presentation.dashboard.DashboardFragment
import com.bribeno.connectplus.presentation.launchpad.LaunchpadActivity
import com.bribeno.connectplus.presentation.main.BottomNavigationMenuItem
import com.bribeno.connectplus.presentation.main.MainActivity
import com.bribeno.connectplus.presentation.menu.MenuAdapter
import com.bribeno.connectplus.presentation.menu.MenuFragment
import com.bribeno.connectplus.presentation.menu.MenuItemModel
import com.bribeno.connectplus.presentation.menu.MenuViewModel
import com.bribeno.connectplus.presentation.onBoarding.OnBoardingActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MainTest {
    @get:Rule
    val backend = Backend()

    private val accounts get() = AppComponent.koin.get<AccountRepository>()
    private lateinit var activity: MainActivity

    @Test
    fun opensOnTheDashboardInTheOrganizationsColours() {
        openMain(Organization("Local 12", primaryColor = "#2A6F3B", secondaryColor = "#F0C808"))
        val navigation = activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) is DashboardFragment)
        // The dashboard item is selected, out of five bottom navigation items.
        assertEquals(BottomNavigationMenuItem.DASHBOARD.id, navigation.selectedItemId)
        assertEquals(5, navigation.menu.size())
        // The icon tint for the checked state must be the organization's primary colour; 0 is only
        // the fallback when no state matches.
        assertEquals(Color.parseColor("#2A6F3B"), navigation.itemIconTintList!!.getColorForState(intArrayOf(android.R.attr.state_checked), 0))
    }

    @Test
    fun theMenuTabListsItsEntriesSwitchesOrganizationAndLogsOut() {
        // Managed pages are enabled and one page exists, so Bylaws is expected in the menu between
        // Documents and Accounts.
        val organization = Organization("Local 12", managedPagesEnabled = true)
        backend.server.add(ManagedPage(organization.id, "Bylaws"))
        openMain(organization)
        val token = runBlocking { accounts.account()!!.access_token!! }
        activity.findViewById<View>(BottomNavigationMenuItem.MENU.id).performClick()
        // Waits for the fragment's view and for a non-empty submitted list, since both must be in
        // place before reading entries.
        waitUntil { menuFragment()?.view != null && menuAdapter().currentList.isNotEmpty() }
        assertEquals("Local 12", menuFragment()!!.binding.organizationName.text.toString())
        assertEquals(listOf("Dashboard", "Notifications", "Blog posts", "Calendar", "Resources", "Documents", "Bylaws", "Accounts", "Log out"),
            menuAdapter().currentList.map { it.name })

        menuFragment()!!.binding.launchpadAction.performClick()
        // nextStartedActivity removes this intent, so the later logout wait only sees intents
        // started after it.
        assertEquals(LaunchpadActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        val list = menuFragment()!!.binding.recyclerView
        // Log out is the last item; scrolling brings it into view, because only laid-out positions
        // have view holders.
        list.scrollToPosition(menuAdapter().itemCount - 1)
        waitUntil { list.findViewHolderForAdapterPosition(menuAdapter().itemCount - 1) != null }
        list.findViewHolderForAdapterPosition(menuAdapter().itemCount - 1)!!.itemView.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { shadowOf(activity).nextStartedActivity?.component?.className == OnBoardingActivity::class.java.name }
        assertNull(runBlocking { accounts.account() })
        assertNull(backend.server.session(token))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun membersIsListedWhenTheOrganizationSharesProfilesOrTheMemberIsAnAdmin() {
        val organization = Organization("Local 12", profileSharingEnabled = true)
        val user = signIn(organization)
        // koin.get() infers MenuViewModel from menuOf's parameter type.
        assertTrue(MenuItemModel.Members in menuOf(AppComponent.koin.get()))

        // Sharing is turned off and the union-admin role granted, then the account is synced
        // again, so Members must stay listed on the admin path alone.
        organization.profileSharingEnabled = false
        organization.grant(user, roles = listOf("union-admin"))
        runBlocking { AppComponent.koin.get<SyncAccountUseCase>().execute(Unit) }
        assertTrue(MenuItemModel.Members in menuOf(AppComponent.koin.get()))
    }

    @Test
    fun goesToOnboardingWhenTheStoredAccountIsDeleted() {
        openMain(Organization("Local 12"))
        // Deleting the stored account while MainActivity runs should send it to onboarding and
        // finish it.
        runBlocking { accounts.delete() }
        waitUntil { shadowOf(activity).nextStartedActivity?.component?.className == OnBoardingActivity::class.java.name }
        assertTrue(activity.isFinishing)
    }

    private fun signIn(organization: Organization): User = backend.member(organization).also { user ->
        backend.signIn(user)
        runBlocking { AppComponent.koin.get<SyncAccountUseCase>().execute(Unit) }
    }

    private fun openMain(organization: Organization): User = signIn(organization).also {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Waits for whichever fragment shows first to have its view.
        waitUntil { activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer)?.view != null }
    }

    private fun menuOf(viewModel: MenuViewModel): List<MenuItemModel> {
        // Reads the view model's state directly and waits until its menu list is non-empty.
        waitUntil { viewModel.stateFlow.value.menu.isNotEmpty() }
        return viewModel.stateFlow.value.menu
    }

    /**
     * Null when the current fragment is not the menu.
     */
    private fun menuFragment() = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as? MenuFragment

    private fun menuAdapter() = menuFragment()!!.binding.recyclerView.adapter as MenuAdapter

    private fun waitUntil(timeoutMs: Long = 5000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            // idle() runs only work already due and does not advance the clock; the timeout is 5
            // seconds by default.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
