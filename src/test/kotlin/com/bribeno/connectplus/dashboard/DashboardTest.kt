/*
 * Drives MainActivity's dashboard under Robolectric against the Backend rule's server, which each
 * test fills with notifications, blog entries and calendar events before the activity starts. Each
 * test signs a member of one organization in and runs SyncAccountUseCase to completion, and only
 * then builds MainActivity, so the stored account exists when the dashboard loads. The helpers
 * find the fragment in R.id.fragmentContainer, wait for a given fragment type to have a view, read
 * titles from laid-out rows and click a row by adapter position. Every wait goes through
 * waitUntil, which pumps the main looper until the condition holds.
 */
package com.bribeno.connectplus.dashboard

import android.os.Looper
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bribeno.connectplus.AppComponent
import com.bribeno.connectplus.Backend
import com.bribeno.connectplus.R
import com.bribeno.connectplus.backend.BlogEntry
import com.bribeno.connectplus.backend.CalendarEvent
import com.bribeno.connectplus.backend.Notification
import com.bribeno.connectplus.backend.Organization
import com.bribeno.connectplus.domain.interactor.user.SyncAccountUseCase
import com.bribeno.connectplus.presentation.blogDetails.BlogDetailsFragment
import com.bribeno.connectplus.presentation.calendarEventDetails.CalendarEventDetailFragment
import com.bribeno.connectplus.presentation.dashboard.DashboardFragment
import com.bribeno.connectplus.presentation.main.MainActivity
import com.bribeno.connectplus.presentation.notificationDetails.NotificationDetailsFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.time.LocalDateTime

@RunWith(RobolectricTestRunner::class)
class DashboardTest {
    @get:Rule
    val backend = Backend()

    private val organization = Organization("Local 12", primaryColor = "#123456", secondaryColor = "#654321")
    /**
     * Read once per test, so every date below is an offset from the same instant and the expected
     * orders hold regardless of when the test runs.
     */
    private val now = LocalDateTime.now()

    @Test
    fun listsTheLatestOfEachKindInOrderAndOpensEachDetailScreen() {
        // The notification from 1 hour ago is expected before the one from a day ago, so the list
        // is newest first; newest is kept to check readBy later.
        backend.server.add(Notification(organization.id, "Older", "Second", createdAt = now.minusDays(1)))
        val newest = backend.server.add(Notification(organization.id, "Strike vote", "First", "critical_incident", createdAt = now.minusHours(1)))
        backend.server.add(BlogEntry(organization.id, "Old post", "Body", publicationDate = now.minusDays(3)))
        backend.server.add(BlogEntry(organization.id, "New post", "Body", publicationDate = now.minusDays(1)))
        // Two featured upcoming events (in 5 and 2 days), one upcoming but not featured, and one
        // featured a year ago. The expectation below is Picnic then Rally, so only featured events
        // still ahead are listed, ordered by start.
        backend.server.add(CalendarEvent(organization.id, "Rally", "Details", now.plusDays(5), now.plusDays(5).plusHours(2), featured = true))
        backend.server.add(CalendarEvent(organization.id, "Picnic", "Details", now.plusDays(2), now.plusDays(2).plusHours(2), featured = true))
        backend.server.add(CalendarEvent(organization.id, "Meeting", "Details", now.plusDays(1), now.plusDays(1).plusHours(1)))
        backend.server.add(CalendarEvent(organization.id, "Last year's rally", "Details", now.minusYears(1), now.minusYears(1).plusHours(2), featured = true))
        val activity = startSignedIn()

        var dashboard = current(activity) as DashboardFragment
        // The lists fill asynchronously, so this waits for two bound rows in both. The blog list
        // is not part of the wait; its assertion relies on it having loaded by then.
        waitUntil { dashboard.binding.notificationsRecyclerView.childCount == 2 && dashboard.binding.rvEvents.childCount == 2 }
        assertEquals(listOf("Strike vote", "Older"), titles(dashboard.binding.notificationsRecyclerView, R.id.title))
        assertEquals(listOf("New post", "Old post"), titles(dashboard.binding.rvBlogEntries, R.id.blogTitle))
        assertEquals(listOf("Picnic", "Rally"), titles(dashboard.binding.rvEvents, R.id.title))
        assertFalse(dashboard.binding.noItems.isVisible)

        // A notification: its details, read at the stand-in, and shown read back on the dashboard
        click(dashboard.binding.notificationsRecyclerView, 0)
        // Opening the first row should show the newest notification, and the server should record
        // the signed-in user among its readers.
        val details = waitFor<NotificationDetailsFragment>(activity)
        waitUntil { details.binding.title.text == "Strike vote" }
        waitUntil { backend.user.id in newest.readBy }
        // Back returns to the dashboard. The fragment is looked up again rather than reused, since
        // the one shown may be a new instance.
        activity.onBackPressedDispatcher.onBackPressed()
        dashboard = waitFor(activity)
        waitUntil { dashboard.binding.notificationsRecyclerView.childCount == 2 }
        // The read marker on the first row must now show, so the read state was reloaded after
        // returning.
        assertTrue(dashboard.binding.notificationsRecyclerView.getChildAt(0).findViewById<TextView>(R.id.ic_read).isVisible)

        click(dashboard.binding.rvBlogEntries, 0)
        val blog = waitFor<BlogDetailsFragment>(activity)
        waitUntil { blog.binding.title.text == "New post" }
        activity.onBackPressedDispatcher.onBackPressed()

        dashboard = waitFor(activity)
        waitUntil { dashboard.binding.rvEvents.childCount == 2 }
        // Position 1 is Rally, given the Picnic then Rally order asserted above.
        click(dashboard.binding.rvEvents, 1)
        val event = waitFor<CalendarEventDetailFragment>(activity)
        waitUntil { event.binding.title.text == "Rally" }
    }

    @Test
    fun showsTheEmptyStateWithNothingToShow() {
        val activity = startSignedIn()
        val dashboard = current(activity) as DashboardFragment
        waitUntil { dashboard.binding.noItems.isVisible }
        // In the empty state the scroll view holding the lists is hidden as well.
        assertFalse(dashboard.binding.nestedScrollView.isVisible)
    }

    /**
     * single() throws if the server holds no User or more than one.
     */
    private val Backend.user get() = server.all<com.bribeno.connectplus.backend.User>().single()

    private fun startSignedIn(): MainActivity {
        backend.signIn(backend.member(organization))
        runBlocking { AppComponent.koin.get<SyncAccountUseCase>().execute(Unit) }
        // setup() runs create, start and resume; the wait then lasts until the dashboard is the
        // fragment in the container.
        return Robolectric.buildActivity(MainActivity::class.java).setup().get().also { activity -> waitUntil { current(activity) is DashboardFragment } }
    }

    /**
     * Null while nothing is in the container yet.
     */
    private fun current(activity: MainActivity): Fragment? = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer)

    /**
     * reified lets the safe cast test the real fragment type; waiting for a non-null view means
     * callers can read its views right away.
     */
    private inline fun <reified F : Fragment> waitFor(activity: MainActivity): F {
        waitUntil { (current(activity) as? F)?.view != null }
        return current(activity) as F
    }

    /**
     * Reads only rows laid out as children, not the whole adapter, so only items that fit on
     * screen are seen.
     */
    private fun titles(list: RecyclerView, id: Int) =
        (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(id).text.toString() }

    private fun click(list: RecyclerView, position: Int) {
        // The !! fails if no view holder exists at that position, for example when the row is not
        // laid out.
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /** Runs the main looper (and its clock) until [condition] holds; Retrofit and SQLite work on real threads meanwhile. */
    private fun waitUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            // idleFor advances the looper clock by 20 ms, so delayed posts also run, not only work
            // due now.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (condition()) return
            // The condition is checked once more after each idle before this throws
            // IllegalStateException, which happens after 10 seconds of wall-clock time by default.
            check(System.currentTimeMillis() < end) { "timed out waiting" }
            Thread.sleep(10)
        }
    }
}
