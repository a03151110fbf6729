/*
 * Robolectric tests of the notifications tab: filtering by type, paging, marking as read, sending
 * to a group, form validation and the one-time create tutorial. Each test seeds notifications or
 * groups on the in-memory backend. openNotifications then signs a member in with the given
 * abilities and roles, syncs the account, starts MainActivity and selects the Notifications tab.
 * Navigation is read through current(), the fragment in fragmentContainer, while waitFor and
 * waitUntil pump the main looper until background Retrofit and SQLite work has produced the
 * expected screen. On timeout, waitUntil's message lists the visible texts, the current fragment
 * and the latest popup.
 */
package com.bribeno.connectplus.notifications

import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bribeno.connectplus.AppComponent
import com.bribeno.connectplus.Backend
import com.bribeno.connectplus.R
import com.bribeno.connectplus.assertARefreshDuringALoadListsEachItemOnce
import com.bribeno.connectplus.backend.Group
import com.bribeno.connectplus.backend.Membership
import com.bribeno.connectplus.backend.Notification
import com.bribeno.connectplus.backend.Organization
import com.bribeno.connectplus.backend.User
import com.bribeno.connectplus.domain.interactor.user.SyncAccountUseCase
import com.bribeno.connectplus.presentation.dashboard.DashboardFragment
import com.bribeno.connectplus.presentation.main.BottomNavigationMenuItem
import com.bribeno.connectplus.presentation.components.notification.NotificationAdapter
import com.bribeno.connectplus.presentation.main.MainActivity
import com.bribeno.connectplus.presentation.notificationDetails.NotificationDetailsFragment
import com.bribeno.connectplus.presentation.notifications.NotificationsFragment
import com.bribeno.connectplus.presentation.notificationsCreate.NotificationCreateFragment
import com.bribeno.connectplus.presentation.usergroups.SelectUserGroupsFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.time.LocalDateTime

@RunWith(RobolectricTestRunner::class)
class NotificationsTest {
    @get:Rule
    val backend = Backend()

    private val organization = Organization("Local 12", primaryColor = "#123456", secondaryColor = "#654321")
    /**
     * Every notification is dated from this one instant, so hoursAgo sets their order: 1 is newer
     * than 2.
     */
    private val now = LocalDateTime.now()
    private lateinit var user: User
    private lateinit var activity: MainActivity

    @Test
    fun theFilterListsOnlyItsType() {
        notification("Strike vote", "critical_incident", 1)
        notification("Hello", "direct", 2)
        notification("Picnic", "calendar", 3)
        val list = openNotifications()
        // The list shows newest first: 1, 2, then 3 hours ago.
        waitUntil { titles(list) == listOf("Strike vote", "Hello", "Picnic") }

        // Positions follow the menu order All, Critical, Direct, Calendar, so 1 picks
        // critical_incident, 2 direct and 3 calendar.
        chooseFilter(1)
        waitUntil { titles(list) == listOf("Strike vote") }
        // The filter button takes the chosen entry's label.
        assertEquals("Critical", list.binding.filter.text)
        chooseFilter(2)
        waitUntil { titles(list) == listOf("Hello") }
        chooseFilter(3)
        waitUntil { titles(list) == listOf("Picnic") }
    }

    @Test
    fun aRefreshDuringALoadListsEachNotificationOnce() {
        notification("Strike vote", "critical_incident", 1)
        notification("Hello", "direct", 2)
        val list = openNotifications()
        waitUntil { titles(list) == listOf("Strike vote", "Hello") }
        backend.assertARefreshDuringALoadListsEachItemOnce(list.viewModel::refresh, list.viewModel::loadMoreIfNeeded) { list.viewModel.stateFlow.value.notifications }
    }

    @Test
    fun pagesFifteenAtATimeAndLoadsMoreOnScroll() {
        (1..20).forEach { notification("Notice $it", "direct", it.toLong()) }
        val list = openNotifications()
        // The first page holds 15 of the 20 notifications.
        waitUntil { list.binding.list.recyclerView.adapter!!.itemCount == 15 }
        // Scrolling to position 14, the last of the first page, triggers the next load, which
        // brings the remaining 5.
        list.binding.list.recyclerView.scrollToPosition(14)
        waitUntil { list.binding.list.recyclerView.adapter!!.itemCount == 20 }
    }

    @Test
    fun openingAnUnreadNotificationMarksItReadAndTheListShowsIt() {
        val unread = notification("Strike vote", "critical_incident", 1)
        var list = openNotifications()
        waitUntil { titles(list) == listOf("Strike vote") }
        // An unread notification shows the tag_new badge.
        assertTrue(row(list, 0).findViewById<View>(R.id.tag_new).isVisible)

        row(list, 0).performClick()
        val details = waitFor<NotificationDetailsFragment>()
        waitUntil { details.binding.title.text == "Strike vote" }
        // The warning bar shows for this critical_incident notification.
        assertTrue(details.binding.warningBar.isVisible)
        // Opening the details records the read on the server; waiting for the user's id in readBy
        // confirms the request was made.
        waitUntil { user.id in unread.readBy }

        activity.onBackPressedDispatcher.onBackPressed()
        // The list is looked up again after going back, since the fragment instance may differ.
        list = waitFor()
        // The row must reload from the server to show ic_read; tag_new is then hidden.
        waitUntil { titles(list).size == 1 && row(list, 0).findViewById<View>(R.id.ic_read).isVisible }
        assertFalse(row(list, 0).findViewById<View>(R.id.tag_new).isVisible)
    }

    @Test
    fun sendingToAGroupCreatesItForThatGroupAndTheListRefreshes() {
        val stewards = backend.server.add(Group(organization.id, "Stewards"))
        backend.server.add(Group(organization.id, "Organizers"))
        val steward = backend.server.add(User("Bo", "Kim", "bo@example.com", "2025550101"))
        // Bo belongs only to Stewards; Organizers stays without members.
        backend.server.add(Membership(organization.id, steward.id, groupIds = mutableSetOf(stewards.id)))
        // The create-push-notification ability makes the create button visible.
        var list = openNotifications(abilities = listOf("create-push-notification"))
        waitUntil { list.binding.create.isVisible }

        list.binding.create.performClick()
        var create = waitFor<NotificationCreateFragment>()
        create.binding.title.setText("Meeting moved")
        create.binding.message.setText("Now at 6 pm")
        create.binding.addUserGroup.performClick()
        val groups = waitFor<SelectUserGroupsFragment>()
        // Groups are listed alphabetically; titles reads the contactName text of attached rows
        // only.
        waitUntil { titles(groups.binding.recyclerView, R.id.contactName) == listOf("Organizers", "Stewards") }
        // Runs the refresh-during-load check on the group picker before choosing; in the
        // alphabetical order above, position 1 is Stewards.
        backend.assertARefreshDuringALoadListsEachItemOnce(groups.viewModel::refresh, groups.viewModel::loadMoreIfNeeded) { groups.viewModel.stateFlow.value.groups }
        groups.binding.recyclerView.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // Saving returns to the create form, which then shows the chosen group.
        shadowOf(activity).clickMenuItem(R.id.action_save)
        create = waitFor()
        waitUntil { create.binding.userGroup.isVisible }
        assertEquals("Stewards", create.binding.userGroup.text)

        // Sending returns to the list.
        shadowOf(activity).clickMenuItem(R.id.action_send)
        list = waitFor()
        val sent = backend.server.all<Notification>().single()
        assertEquals(listOf("Meeting moved", "Now at 6 pm", "direct"), listOf(sent.title, sent.message, sent.type))
        // The notification targets exactly the chosen group.
        assertEquals(setOf(stewards.id), sent.groupIds)
        // The list refreshes to include the sent notification.
        waitUntil { titles(list) == listOf("Meeting moved") }
    }

    @Test
    fun sendWithoutTitleMessageOrGroupShowsEachErrorAndSendsNothing() {
        val list = openNotifications(abilities = listOf("create-push-notification"))
        waitUntil { list.binding.create.isVisible }
        list.binding.create.performClick()
        val create = waitFor<NotificationCreateFragment>()
        val app = RuntimeEnvironment.getApplication()

        shadowOf(activity).clickMenuItem(R.id.action_send)
        // An empty form shows the group error together with the title and message errors checked
        // next.
        waitUntil { create.binding.userGroupError.isVisible }
        assertEquals(app.getString(R.string.error_no_title), create.binding.titleInputLayout.error)
        assertEquals(app.getString(R.string.error_no_message), create.binding.messageError.text)

        create.binding.title.setText("Meeting moved")
        create.binding.message.setText("Now at 6 pm")
        shadowOf(activity).clickMenuItem(R.id.action_send)
        // Once title and message are filled, their errors clear while the group error remains.
        waitUntil { create.binding.titleInputLayout.error == null && !create.binding.messageError.isVisible }
        assertEquals(app.getString(R.string.error_no_user_groups), create.binding.userGroupError.text)
        // A further second of looper time lets any delayed send or navigation run, so the two
        // checks below would see it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(current() is NotificationCreateFragment)
        assertEquals(emptyList<Notification>(), backend.server.all<Notification>())
    }

    @Test
    fun anAdminSeesTheCreateTutorialOnceThenNotAgain() {
        // The tutorial appears for a member with the union-admin role and the create ability.
        openNotifications(abilities = listOf("create-push-notification"), roles = listOf("union-admin"))
        val tutorialText = RuntimeEnvironment.getApplication().getString(R.string.tutorial_notification_create)
        waitUntil { texts(activity.window.decorView).contains(tutorialText) }
        // The overlay is dismissed by a touch on it.
        tap(tutorialOverlay()!!)
        waitUntil { tutorialOverlay() == null }

        // Leaving for the Dashboard and coming back rebuilds the tab; two seconds of idle time
        // give the tutorial a chance to reappear before checking it stays away.
        openTab<DashboardFragment>(BottomNavigationMenuItem.DASHBOARD)
        val list = openTab<NotificationsFragment>(BottomNavigationMenuItem.NOTIFICATIONS)
        waitUntil { list.binding.create.isVisible }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertNull(tutorialOverlay())
    }

    // ── The running app ────────────────────────────────────────────────────────────────────────────

    private fun notification(title: String, type: String, hoursAgo: Long) =
        backend.server.add(Notification(organization.id, title, "About $title", type, createdAt = now.minusHours(hoursAgo)))

    /** Signs a member in, starts MainActivity on its Dashboard and opens the Notifications tab. */
    private fun openNotifications(abilities: List<String> = emptyList(), roles: List<String> = emptyList()): NotificationsFragment {
        // Kept in a field so tests can check server state against this member's id, as the readBy
        // check does.
        user = backend.member(organization)
        organization.grant(user, abilities, roles)
        backend.signIn(user)
        runBlocking { AppComponent.koin.get<SyncAccountUseCase>().execute(Unit) }
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Waits for the first fragment's view so MainActivity has finished its initial navigation
        // before a tab is selected.
        waitUntil { current()?.view != null }
        return openTab(BottomNavigationMenuItem.NOTIFICATIONS)
    }

    private fun selectTab(item: BottomNavigationMenuItem) {
        // Setting selectedItemId triggers the bottom navigation's selection listener, as a tap on
        // the item would.
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = item.id
    }

    private inline fun <reified F : Fragment> openTab(item: BottomNavigationMenuItem): F {
        selectTab(item)
        return waitFor()
    }

    /** Picks the filter menu's entry at [position] (All, Critical, Direct, Calendar) as a tap would. */
    private fun chooseFilter(position: Int) {
        // The filter action opens a popup; its entries are found as a ListView inside the latest
        // popup window.
        shadowOf(activity).clickMenuItem(R.id.filter_action)
        waitUntil { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.isShowing == true }
        val entries = find(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView, ListView::class.java)!!
        // performItemClick calls the list's item click listener with the row view, position and
        // id, as a tap on that entry would.
        entries.performItemClick(entries.getChildAt(position), position, entries.getItemIdAtPosition(position))
    }

    /**
     * Dispatches touch-down then touch-up at point (1, 1) with zero timestamps, so the view gets
     * the tap through its touch handling rather than performClick.
     */
    private fun tap(view: View) = listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, 1f, 1f, 0))
    }

    /**
     * Only direct children of the content view are searched, matched by the simple class name
     * TutorialView.
     */
    private fun tutorialOverlay(): View? = activity.findViewById<ViewGroup>(android.R.id.content).let { content ->
        (0 until content.childCount).map(content::getChildAt).firstOrNull { it.javaClass.simpleName == "TutorialView" }
    }

    private fun current(): Fragment? = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer)

    private inline fun <reified F : Fragment> waitFor(): F {
        waitUntil { (current() as? F)?.view != null }
        return current() as F
    }

    /**
     * findViewHolderForAdapterPosition returns null for a position that is not laid out, which
     * makes !! fail the test.
     */
    private fun row(list: NotificationsFragment, position: Int) = list.binding.list.recyclerView.findViewHolderForAdapterPosition(position)!!.itemView

    /**
     * Reads the adapter's current list, so items not yet on screen count too.
     */
    private fun titles(list: NotificationsFragment) = (list.binding.list.recyclerView.adapter as NotificationAdapter).currentList.map { it.title }

    /**
     * Reads the given text view from each attached row of the RecyclerView only.
     */
    private fun titles(list: RecyclerView, id: Int) = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(id).text.toString() }

    private fun <V : View> find(view: View, type: Class<V>): V? = when {
        // The view itself is checked before its children, in depth-first order.
        type.isInstance(view) -> type.cast(view)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), type) }
        else -> null
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView -> listOf(view.text.toString())
        else -> emptyList()
    }

    /** Runs the main looper (and its clock) until [condition] holds; Retrofit and SQLite work on real threads meanwhile. */
    private fun waitUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (condition()) return
            // The timeout message includes the visible texts, the current fragment and the latest
            // popup.
            check(System.currentTimeMillis() < end) { "timed out waiting; screen: " + texts(activity.window.decorView) + " fragment " + current() + " popup " + shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow }
            Thread.sleep(10)
        }
    }
}
