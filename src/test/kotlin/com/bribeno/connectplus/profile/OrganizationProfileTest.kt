/*
 * Drives the organization profile screens of a signed-in member in Robolectric, against the server
 * held by the Backend rule. ownProfile must run first in every test: it creates the member and a
 * peer in the same organization, fills me and peer, and walks the menus to the member's own
 * profile. open then swaps in the profile of any membership id. entries, rows and visibleSwitch
 * read what is on screen. The tests change the Membership objects the server returned and expect
 * any screen opened later to show those changes.
 */
package com.bribeno.connectplus.profile

import android.content.Intent
import android.view.View
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import com.bribeno.connectplus.Backend
import com.bribeno.connectplus.R
import com.bribeno.connectplus.backend.Address
import com.bribeno.connectplus.backend.EmergencyContact
import com.bribeno.connectplus.backend.Group
import com.bribeno.connectplus.backend.Membership
import com.bribeno.connectplus.backend.Notification
import com.bribeno.connectplus.backend.Organization
import com.bribeno.connectplus.backend.PhoneNumber
import com.bribeno.connectplus.backend.User
import com.bribeno.connectplus.presentation.addresses.AddressFragment
import com.bribeno.connectplus.presentation.connectProfile.ConnectProfileFragment
import com.bribeno.connectplus.presentation.emergencyContacts.EmergencyContactsFragment
import com.bribeno.connectplus.presentation.main.MainActivity
import com.bribeno.connectplus.presentation.organizationprofile.BaseOrganizationProfileFragment
import com.bribeno.connectplus.presentation.organizationprofile.OrganizationProfileFragment
import com.bribeno.connectplus.presentation.usergroups.UserGroupsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The tall qualifier is needed because find only sees shown views and a RecyclerView only has
 * children for rows inside the screen, so a short screen could hide entries or list rows from the
 * checks.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class OrganizationProfileTest {
    /**
     * JUnit builds a new test instance for each test, so each test gets its own Backend and
     * server.
     */
    @get:Rule
    val backend = Backend()

    private val organization = Organization("Local 12", primaryColor = "#123456")
    /**
     * The expected labels in a fixed order; entries() filters this list, so comparing with it
     * checks which labels are present, not the order the screen draws them in.
     */
    private val entries = listOf("Personal information", "Addresses", "Emergency contacts", "Notification settings", "User groups")

    /**
     * Set by ownProfile; a test that reads it before calling ownProfile fails with an
     * uninitialized-property error.
     */
    private lateinit var me: Membership
    private lateinit var peer: Membership

    /** Signs in a member (the peer Zed Ray beside her) and opens her organization profile from the Connect+ profile's menu. */
    private fun ownProfile(): MainActivity {
        val user = backend.member(organization)
        // This must run before the peer is added: at that point the member's membership is the
        // only one, and single() would fail once there are two.
        me = backend.server.all<Membership>().single()
        peer = backend.server.add(Membership(organization.id, null, "Zed", "Ray", "zed@example.com", emailIsVisible = false))
        return backend.mainMenu(user).apply {
            window.decorView.tap(getString(R.string.menu_item_accounts))
            waitUntil { screen is ConnectProfileFragment }
            findViewById<View>(R.id.more_action).performClick()
            // The more action opens a popup window, which has to be showing before its "Local 12"
            // item can be tapped.
            waitUntil { shadowOf(application).latestPopupWindow?.isShowing == true }
            shadowOf(application).latestPopupWindow.contentView.tap("Local 12")
            // Waiting for the member's name, and not only for the fragment, makes sure the profile
            // data has loaded before any test reads entries.
            waitUntil { screen is OrganizationProfileFragment && window.decorView.find("Ann Lee") != null }
        }
    }

    private fun MainActivity.entries() = entries.filter { window.decorView.find(it) != null }

    private fun MainActivity.open(membershipId: String) {
        changeFragment(OrganizationProfileFragment.newInstance(membershipId))
        // Matching the view model's membership id keeps the wait from passing while the previous
        // profile is still on screen; the "User groups" label shows that the entry list has been
        // drawn.
        waitUntil { (screen as? OrganizationProfileFragment)?.viewModel?.membershipId == membershipId && window.decorView.find("User groups") != null }
    }

    /**
     * Lists only the rows the current screen's recycler view has laid out; screen!! throws if no
     * fragment is shown.
     */
    private val MainActivity.rows get() = screen!!.requireView().findViewById<RecyclerView>(R.id.recycler_view).let { list -> (0 until list.childCount).map { list.getChildAt(it) } }

    /**
     * Takes the first row that shows value and returns its visibility switch; it throws
     * NoSuchElementException when no row shows value.
     */
    private fun MainActivity.visibleSwitch(value: String) = rows.first { it.find(value) != null }.findViewById<CompoundButton>(R.id.visible_switch)

    @Test
    fun theOwnProfileListsFiveEntriesAPeersLacksNotificationSettings() {
        val activity = ownProfile()
        assertEquals(entries, activity.entries())

        activity.open(peer.id)
        // The peer's profile has every entry except notification settings, and the member's name
        // is gone, which shows that the screen really switched to the peer.
        assertEquals(entries - "Notification settings", activity.entries())
        assertNull(activity.window.decorView.find("Ann Lee"))
    }

    @Test
    fun hidingTheEmailAndANumberSavesThemAndTheyStayHidden() {
        val activity = ownProfile()
        // The number is added after the profile has loaded, so it can only appear if Personal
        // information fetches from the server when opened.
        val number = PhoneNumber("2025550100").also { me.phoneNumbers += it }
        activity.window.decorView.tap("Personal information")
        waitUntil { activity.window.decorView.find(number.phoneNumber) != null }
        assertTrue(activity.visibleSwitch("ann@example.com").isChecked)

        activity.visibleSwitch("ann@example.com").performClick()
        // Waiting until loading has finished, and not only until the e-mail is hidden, means the
        // second switch is clicked only after the first save has completed.
        waitUntil { !me.emailIsVisible && !(activity.screen as BaseOrganizationProfileFragment<*, *>).viewModel.isLoading() }
        activity.visibleSwitch(number.phoneNumber).performClick()
        waitUntil { !number.isVisible }

        activity.onBackPressed()
        activity.window.decorView.tap("Personal information")
        // isResumed picks out the newly opened screen rather than the one just left, so the
        // switches read below come from a fresh load of the saved state.
        waitUntil { activity.screen!!.isResumed && activity.window.decorView.find(number.phoneNumber) != null }
        assertFalse(activity.visibleSwitch("ann@example.com").isChecked)
        assertFalse(activity.visibleSwitch(number.phoneNumber).isChecked)
    }

    @Test
    fun aPeersPersonalInformationShowsOnlyWhatIsVisibleAndCallsTheNumber() {
        val activity = ownProfile()
        // One visible and one hidden number: only 2025550122 may be shown to another member.
        peer.phoneNumbers += listOf(PhoneNumber("2025550122"), PhoneNumber("2025550133", isVisible = false))
        activity.open(peer.id)
        activity.window.decorView.tap("Personal information")
        waitUntil { activity.window.decorView.find("2025550122") != null }

        assertNull(activity.window.decorView.find("zed@example.com"))
        assertNull(activity.window.decorView.find("2025550133"))
        // No row of a peer's information shows its options view, so the peer's details cannot be
        // edited from here.
        assertTrue(activity.rows.none { it.findViewById<View>(R.id.options)?.isShown == true })
        activity.window.decorView.tap("2025550122")
        // nextStartedActivity removes the intent from Robolectric's queue as it returns it, so it
        // can be read only once.
        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL to "tel:2025550122", dial.action to dial.dataString)
    }

    @Test
    fun eachReadOnlyListShowsTheMembershipsItemsOrItsEmptyState() {
        val activity = ownProfile()
        // Items are added only to the member; the peer has none, so each list must show its items
        // for the member and its empty state for the peer.
        me.addresses += Address("Mailing", "1 Main St", city = "Springfield")
        me.emergencyContacts += EmergencyContact("Bob", "Lee", "2025550111", "Brother")
        me.groupIds += backend.server.add(Group(organization.id, "Stewards")).id
        // Each pair is an entry label and a text that appears in that list only when the item is
        // present.
        val lists = listOf("Addresses" to "1 Main St", "Emergency contacts" to "Brother", "User groups" to "Stewards")

        for (membership in listOf(me, peer)) {
            activity.open(membership.id)
            for ((entry, item) in lists) {
                activity.window.decorView.tap(entry)
                // A lambda rather than a value, because each tap replaces the screen and no_items
                // has to be looked up again each time.
                val noItems = { activity.screen!!.requireView().findViewById<View>(R.id.no_items) }
                // The wait ends on either outcome, item shown or empty state, so the assertions
                // below can tell which one happened.
                waitUntil { activity.screen!!.isResumed && (activity.window.decorView.find(item) != null || noItems().isShown) }
                // The message names the entry and the membership, so a failure points at the exact
                // list that went wrong.
                assertEquals("$entry of ${membership.fullName}", membership == me, activity.window.decorView.find(item) != null)
                assertEquals("$entry of ${membership.fullName}", membership == peer, noItems().isShown)
                activity.onBackPressed()
            }
        }
    }

    @Test
    fun theUserGroupsListHoldsEveryPageOfGroups() {
        val activity = ownProfile()
        (1..51).forEach { me.groupIds += backend.server.add(Group(organization.id, "Group %02d".format(it))).id }
        activity.window.decorView.tap("User groups")
        // The count is read from the view model's state and not from rows, since rows only holds
        // the groups laid out on screen.
        waitUntil { (activity.screen as? UserGroupsFragment)?.viewModel?.stateFlow?.value?.userGroups?.isNotEmpty() == true }
        assertEquals(51, (activity.screen as UserGroupsFragment).viewModel.stateFlow.value.userGroups.size)
    }

    @Test
    fun openedFromANotificationItMarksItRead() {
        val activity = ownProfile()
        val sent = backend.server.add(Notification(organization.id, "Welcome", "Your profile"))
        // Passing the notification id as the second argument opens the profile as if from that
        // notification; the test then waits until the server lists the user in its readBy.
        activity.changeFragment(OrganizationProfileFragment.newInstance(me.id, sent.id))
        waitUntil { backend.server.all<User>().single().id in sent.readBy }
    }
}
