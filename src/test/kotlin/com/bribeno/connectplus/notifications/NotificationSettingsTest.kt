/*
 * Robolectric tests of the notification settings screen. openSettings signs a member in, syncs the
 * account into local storage, starts MainActivity, replaces the first screen with the member's
 * organization profile and taps its Notification settings entry. Each test then flips one switch
 * and checks that three places agree: the backend user's push flags, the switch state and the
 * stored account. waitUntil pumps the main looper in 20 ms steps while background work finishes,
 * so any check that depends on a network or database result is wrapped in it. The user and
 * activity fields are set by openSettings and must not be read before it runs.
 */
package com.bribeno.connectplus.notifications

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.bribeno.connectplus.AppComponent
import com.bribeno.connectplus.Backend
import com.bribeno.connectplus.R
import com.bribeno.connectplus.backend.Membership
import com.bribeno.connectplus.backend.Organization
import com.bribeno.connectplus.backend.User
import com.bribeno.connectplus.domain.interactor.user.SyncAccountUseCase
import com.bribeno.connectplus.domain.repository.AccountRepository
import com.bribeno.connectplus.presentation.customViews.CustomSwitch
import com.bribeno.connectplus.presentation.main.MainActivity
import com.bribeno.connectplus.presentation.notificationSettings.NotificationSettingsFragment
import com.bribeno.connectplus.presentation.organizationprofile.OrganizationProfileFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class NotificationSettingsTest {
    @get:Rule
    val backend = Backend()

    private lateinit var user: User
    private lateinit var activity: MainActivity
    /**
     * Reads the stored account through the Koin graph on each call; !! fails the test if no
     * account is stored.
     */
    private fun account() = runBlocking { AppComponent.koin.get<AccountRepository>().account()!! }

    @Test
    fun mutingCalendarNotificationsSendsTheSettingsAndTheAccountKeepsThem() {
        val settings = openSettings()
        // Both mute switches start unchecked for a new member.
        assertFalse(settings.binding.muteCalendar.isChecked())
        assertFalse(settings.binding.muteNotifications.isChecked())

        flip(settings.binding.muteCalendar)
        // Muting the calendar clears only pushCalendar on the server; the other three push flags
        // stay true.
        waitUntil { !user.pushCalendar }
        assertEquals(listOf(true, true, true), listOf(user.pushEnabled, user.pushDirect, user.pushCriticalIncident))
        val confirmation = RuntimeEnvironment.getApplication().getString(R.string.success_update_notification_settings)
        // Waits until the success message is among the visible texts anywhere in the window.
        waitUntil { texts(activity.window.decorView).contains(confirmation) }

        // A fresh sync pulls the account back from the server, so the stored values below reflect
        // what the server kept.
        runBlocking { AppComponent.koin.get<SyncAccountUseCase>().execute(Unit) }
        assertEquals(false, account().notification_settings_calendar)
        assertEquals(true, account().notification_settings_direct)
        // The switch still shows calendar muted after the sync.
        assertTrue(settings.binding.muteCalendar.isChecked())
    }

    @Test
    fun aRefusedUpdateLeavesTheSwitchAsItWas() {
        val settings = openSettings()
        // Revoking the stored access token makes the server refuse the next settings update.
        backend.server.revokeToken(account().access_token!!)

        flip(settings.binding.muteNotifications)
        // The refusal surfaces as a dialog; once it shows, the switch must read unchecked again,
        // and neither the server nor the stored account may have changed.
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertFalse(settings.binding.muteNotifications.isChecked())
        assertTrue(user.pushDirect)
        assertEquals(true, account().notification_settings_direct)
    }

    /** Signs a member in, starts MainActivity and opens Notification settings from the member's own organization profile. */
    private fun openSettings(): NotificationSettingsFragment {
        val organization = Organization("Local 12", primaryColor = "#123456", secondaryColor = "#654321")
        user = backend.member(organization)
        backend.signIn(user)
        // The account is synced before the activity starts, so MainActivity comes up signed in.
        runBlocking { AppComponent.koin.get<SyncAccountUseCase>().execute(Unit) }
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Waiting for the first fragment's view lets MainActivity finish its initial navigation
        // before the test replaces that fragment.
        waitUntil { current()?.view != null }

        // The new member's membership is the only one on the server, so its id opens their own
        // profile.
        activity.changeFragment(OrganizationProfileFragment.newInstance(backend.server.all<Membership>().single().id))
        val profile = waitFor<OrganizationProfileFragment>()
        val entry = RuntimeEnvironment.getApplication().getString(R.string.organization_menu_notification_settings)
        // The profile's menu loads asynchronously; the entry is matched by its exact text.
        waitUntil { withText(profile.binding.recyclerView, entry) != null }
        // The click goes to the list row that holds the text, the ancestor whose parent is the
        // RecyclerView.
        rowOf(withText(profile.binding.recyclerView, entry)!!).performClick()
        return waitFor()
    }

    /**
     * Clicks the CompoundButton with id sw inside the CustomSwitch, as a tap would.
     */
    private fun flip(switch: CustomSwitch) = switch.findViewById<CompoundButton>(R.id.sw).performClick()

    private fun current(): Fragment? = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer)

    /**
     * Reified F lets the safe cast check the fragment type at runtime; returns once a fragment of
     * that type is current and has a view.
     */
    private inline fun <reified F : Fragment> waitFor(): F {
        waitUntil { (current() as? F)?.view != null }
        return current() as F
    }

    /**
     * Depth-first search for the first TextView whose text equals the given string exactly; null
     * if there is none.
     */
    private fun withText(view: View, text: String): View? = when (view) {
        is TextView -> view.takeIf { it.text.toString() == text }
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { withText(view.getChildAt(it), text) }
        else -> null
    }

    /**
     * Climbs parents from the view until reaching the one whose parent has id recycler_view, which
     * is the row; first() throws if the view is not inside that list.
     */
    private fun rowOf(view: View): View = generateSequence(view) { it.parent as? View }.first { (it.parent as? View)?.id == R.id.recycler_view }

    private fun texts(view: View): List<String> = when {
        // Views that are not shown are skipped together with their whole subtree.
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView -> listOf(view.text.toString())
        else -> emptyList()
    }

    /** Runs the main looper (and its clock) until [condition] holds; Retrofit and SQLite work on real threads meanwhile. */
    private fun waitUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
        // The deadline uses wall-clock time because idleFor moves only Robolectric's looper clock.
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            // Advancing the main looper by 20 ms runs posted tasks and delayed ones that fall due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (condition()) return
            // Throws IllegalStateException once the deadline has passed without the condition
            // holding.
            check(System.currentTimeMillis() < end) { "timed out waiting" }
            // The short sleep gives the real background threads time to post their results.
            Thread.sleep(10)
        }
    }
}
