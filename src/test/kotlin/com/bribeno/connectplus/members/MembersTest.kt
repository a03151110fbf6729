/*
 * Robolectric tests of the Members directory. Each test seeds an organization on the in-memory
 * backend with the signed-in member and two more members. It then opens the Members screen from
 * the main menu and drives the list through search, row expansion, profile opening, refresh and
 * paging. directory() waits until three names are listed, so every test starts from a loaded first
 * page. names() and row() read only the RecyclerView children that are currently attached, so rows
 * not yet laid out are invisible to them; the h1200dp qualifier gives a tall screen so more rows
 * are laid out at once.
 */
package com.bribeno.connectplus.members

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.bribeno.connectplus.Backend
import com.bribeno.connectplus.R
import com.bribeno.connectplus.assertARefreshDuringALoadListsEachItemOnce
import com.bribeno.connectplus.backend.Membership
import com.bribeno.connectplus.backend.Organization
import com.bribeno.connectplus.backend.PhoneNumber
import com.bribeno.connectplus.presentation.main.MainActivity
import com.bribeno.connectplus.presentation.members.MembersFragment
import com.bribeno.connectplus.presentation.organizationprofile.OrganizationProfileFragment
import com.bribeno.connectplus.profile.find
import com.bribeno.connectplus.profile.mainMenu
import com.bribeno.connectplus.profile.screen
import com.bribeno.connectplus.profile.tap
import com.bribeno.connectplus.profile.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class MembersTest {
    @get:Rule
    val backend = Backend()

    /**
     * Shared by every test, with profile sharing enabled, so the two profile tests differ only in
     * the abilities passed to directory().
     */
    private val organization = Organization("Local 12", profileSharingEnabled = true)

    /** Ann signs in to an organization that shares profiles, with Zed and Amy beside her, and opens the Members entry. */
    private fun directory(abilities: List<String> = emptyList()): MainActivity {
        // The signed-in member is created and granted the requested abilities before the main menu
        // starts, so the screen sees them from its first load.
        val user = backend.member(organization)
        organization.grant(user, abilities)
        // Only Zed gets a phone number; the call test expects exactly these digits in the dial
        // Intent.
        backend.server.add(Membership(organization.id, null, "Zed", "Ray", "zed@example.com")).phoneNumbers += PhoneNumber("2025550122")
        backend.server.add(Membership(organization.id, null, "Amy", "Fox", "amy@example.com"))
        return backend.mainMenu(user).apply {
            window.decorView.tap(getString(R.string.menu_item_members))
            // Three names means the signed-in member, Zed and Amy are all shown before any test
            // acts.
            waitUntil { screen is MembersFragment && names().size == 3 }
        }
    }

    /**
     * Maps each attached child row to its name text in on-screen order.
     */
    private fun MainActivity.names() = (screen as MembersFragment).binding.recyclerView.let { list ->
        (0 until list.childCount).map { list.getChildAt(it).findViewById<android.widget.TextView>(R.id.name).text.toString() }
    }

    /**
     * Picks the first attached row whose subtree has a view with the given text; first() throws
     * NoSuchElementException if no row matches.
     */
    private fun MainActivity.row(name: String): View =
        (screen as MembersFragment).binding.recyclerView.let { list -> (0 until list.childCount).map { list.getChildAt(it) } }.first { it.find(name) != null }

    @Test
    fun aSearchNarrowsTheMembers() {
        val activity = directory()
        // The expected order is alphabetical by first name: Amy, Ann, Zed.
        assertEquals(listOf("Amy Fox", "Ann Lee", "Zed Ray"), activity.names())

        // Expanding the search item's action view makes its text input available; lower-case "ray"
        // matching "Ray" shows the search ignores case.
        val search = activity.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.search_item).apply { expandActionView() }
        search.actionView!!.findViewById<EditText>(R.id.searchTextInput).setText("ray")
        waitUntil { activity.names() == listOf("Zed Ray") }
    }

    @Test
    fun anExpandedRowCallsTheMembersNumber() {
        val activity = directory()
        val zed = activity.row("Zed Ray")
        // A row's actions stay GONE until the row is expanded.
        assertEquals(View.GONE, zed.findViewById<View>(R.id.actions).visibility)

        zed.findViewById<View>(R.id.expand_action).performClick()
        // The row is looked up again after the click, because the list may bind Zed to a different
        // view once expanded.
        waitUntil { activity.row("Zed Ray").findViewById<View>(R.id.call_action).isShown }
        activity.row("Zed Ray").findViewById<View>(R.id.call_action).performClick()
        // nextStartedActivity returns the last started Intent and removes it from Robolectric's
        // queue.
        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL to "tel:2025550122", dial.action to dial.dataString)
    }

    @Test
    fun aViewerWhoMaySeePeersOpensTheMembersProfile() {
        // With this ability, tapping a row's content area opens the organization profile.
        val activity = directory(abilities = listOf("view-visible-peer-profiles"))
        activity.row("Zed Ray").findViewById<View>(R.id.content).performClick()
        waitUntil { activity.screen is OrganizationProfileFragment && activity.window.decorView.find("Zed Ray") != null }
        val zed = backend.server.all<Membership>().single { it.firstName == "Zed" }
        // The profile opens for Zed's membership id, not for the viewer's own.
        assertEquals(zed.id, (activity.screen as OrganizationProfileFragment).viewModel.membershipId)
    }

    @Test
    fun aViewerWhoMayNotSeePeersStaysInTheDirectory() {
        val activity = directory()
        activity.row("Zed Ray").findViewById<View>(R.id.content).performClick()
        // Idling the main looper runs any navigation the click posted, so the screen check below
        // sees its outcome.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(MembersFragment::class, activity.screen!!::class)
        // No view carries the "Personal information" text, so no profile content appeared in the
        // window.
        assertNull(activity.window.decorView.find("Personal information"))
    }

    @Test
    fun aRefreshDuringALoadListsEachMemberOnce() {
        val model = (directory().screen as MembersFragment).viewModel
        // The shared helper receives the refresh and load-more functions plus a reader of the
        // current members, and checks that a refresh racing a page load lists each member once.
        backend.assertARefreshDuringALoadListsEachItemOnce(model::refresh, model::loadMoreIfNeeded) { model.stateFlow.value.members }
    }

    @Test
    fun theNextPageIsLoadedWhenTheListNearsItsEnd() {
        val activity = directory()
        // Thirty members are added after the first load, with surnames "00" to "29", making 33 in
        // all with the three seeded by directory().
        repeat(30) { backend.server.add(Membership(organization.id, null, "Member", "%02d".format(it))) }
        val screen = activity.screen as MembersFragment
        screen.viewModel.refresh()
        // The refresh restarts from the first page, which holds 20 members.
        waitUntil { screen.viewModel.stateFlow.value.members.size == 20 }
        // Scrolling to position 19, the last row of the first page, is what should make the view
        // model load the next page.
        screen.binding.recyclerView.scrollToPosition(19)
        waitUntil { screen.viewModel.stateFlow.value.members.size > 20 }
        // 3 + 30 = 33 distinct ids shows the second page brought the rest without repeating
        // anyone.
        assertEquals(33, screen.viewModel.stateFlow.value.members.map { it.id }.distinct().size)
    }
}
