/*
 * Checks what happens when the app receives push messages: before each test a member of Local 12
 * is signed in and the account is synced, as at app start. receive delivers a data message to the
 * messaging service the manifest declares and returns the one notification it posts. tap starts
 * MainActivity from that notification's content intent, and show waits for the fragment the
 * activity shows. The tests cover the message's own organization, another organization with a
 * switch dialog, no chosen organization, and a calendar event carried in meta_data.
 */
package com.bribeno.connectplus.push

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.bribeno.connectplus.AppComponent
import com.bribeno.connectplus.Backend
import com.bribeno.connectplus.R
import com.bribeno.connectplus.backend.CalendarEvent
import com.bribeno.connectplus.backend.Membership
import com.bribeno.connectplus.backend.Organization
import com.bribeno.connectplus.backend.User
import com.bribeno.connectplus.domain.interactor.user.SyncAccountUseCase
import com.bribeno.connectplus.domain.repository.AccountRepository
import com.bribeno.connectplus.presentation.calendarEventDetails.CalendarEventDetailFragment
import com.bribeno.connectplus.presentation.main.MainActivity
import com.bribeno.connectplus.presentation.notificationDetails.NotificationDetailsFragment
import com.bribeno.connectplus.presentation.notifications.NewNotificationFromOutsideOrganizationFragment
import com.google.firebase.messaging.FirebaseMessagingService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.LocalDateTime
import com.bribeno.connectplus.backend.Notification as BackendNotification

@RunWith(RobolectricTestRunner::class)
class PushNotificationTest {
    @get:Rule
    val backend = Backend()

    /**
     * A getter, so the application is fetched again on each use.
     */
    private val context: Context get() = RuntimeEnvironment.getApplication()
    private val notificationManager get() = context.getSystemService(NotificationManager::class.java)
    private val local12 = Organization("Local 12", primaryColor = "#123456", secondaryColor = "#654321")
    private lateinit var user: User

    @Before
    fun signIn() {
        // The notification permission is granted before anything runs, so the service is allowed
        // to post what the tests then look for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        user = backend.member(local12)
        backend.signIn(user)
        // The same sign-in and account sync that Backend.mainMenu in Screens.kt performs, without
        // opening any screen.
        runBlocking { AppComponent.koin.get<SyncAccountUseCase>().execute(Unit) }
    }

    @Test
    fun aMessageOfTheCurrentOrganizationShowsANotificationThatOpensItsDetails() {
        val sent = backend.server.add(BackendNotification(local12.id, "Strike vote", "Vote on Friday"))
        // The message data carries the server notification's id, its title and body, and the
        // organization fields that the service compares with the account's current organization.
        val notification = receive("id" to sent.id, "twi_title" to "Strike vote", "twi_body" to "Vote on Friday",
            "action" to "created", "type" to "direct", "organization_id" to local12.id, "organization_name" to "Local 12")
        assertEquals("ch_general", notification.channelId)
        // The channel the notification names has been created by the time it is posted.
        assertNotNull(notificationManager.getNotificationChannel("ch_general"))
        assertEquals("Strike vote", notification.extras.getString(Notification.EXTRA_TITLE))

        val details = open(notification) as NotificationDetailsFragment
        waitUntil { details.binding.title.text == "Strike vote" }
        assertEquals("Vote on Friday", details.binding.body.text.toString())
        // Opening the details marks the server notification as read by the user.
        assertTrue(user.id in sent.readBy)
    }

    @Test
    fun aMessageOfAnotherOrganizationOffersToSwitchAndSwitchingMakesItCurrent() {
        val local34 = backend.server.add(Organization("Local 34"))
        // The user also belongs to Local 34, but the account still has Local 12 as its current
        // organization.
        backend.server.add(Membership(local34.id, user.id, "Ann", "Lee"))
        val sent = backend.server.add(BackendNotification(local34.id, "Picnic", "Sunday at noon"))
        val notification = receive("id" to sent.id, "twi_title" to "Picnic", "action" to "created", "type" to "direct",
            "organization_id" to local34.id, "organization_name" to "Local 34")

        // Only tap, not open: for a message from another organization, a dialog fragment offers
        // the switch in place of the details.
        val main = tap(notification)
        // single() fails unless exactly one such dialog is among the activity's fragments.
        val dialog = main.supportFragmentManager.fragments.filterIsInstance<NewNotificationFromOutsideOrganizationFragment>().single()
        val binding = dialog.binding!!
        assertEquals("You are viewing Local 12 and have a new notification from Local 34.", binding.description.text.toString())
        assertEquals("Switch", binding.actionSwitch.text.toString())

        binding.actionSwitch.performClick()
        var reopened: Intent? = null
        // The started intent is saved inside the condition, because nextStartedActivity removes it
        // from the queue and it is needed again further down.
        waitUntil { shadowOf(main).nextStartedActivity?.also { reopened = it } != null }
        val account = runBlocking { AppComponent.koin.get<AccountRepository>().account()!! }
        assertEquals(local34.id, account.organization_id)
        assertEquals("Local 34", account.organization_name)
        // Switching finishes the old MainActivity; the intent it started is built into a new
        // MainActivity, which must show the notification's details.
        assertTrue(main.isFinishing)
        val details = show(Robolectric.buildActivity(MainActivity::class.java, reopened).setup().get()) as NotificationDetailsFragment
        waitUntil { details.binding.title.text == "Picnic" }
    }

    @Test
    fun aMessageOfAnOrganizationWhileNoneIsChosenOpensItsDetails() {
        val accounts = AppComponent.koin.get<AccountRepository>()
        // With organization_id cleared no organization is current, so a message from Local 34
        // opens its details directly and no switch dialog appears.
        runBlocking { accounts.update(accounts.account()!!.copy(organization_id = null)) }
        val local34 = backend.server.add(Organization("Local 34"))
        val sent = backend.server.add(BackendNotification(local34.id, "Picnic", "Sunday at noon"))
        val notification = receive("id" to sent.id, "twi_title" to "Picnic", "action" to "created", "type" to "direct",
            "organization_id" to local34.id, "organization_name" to "Local 34")
        assertTrue(open(notification) is NotificationDetailsFragment)
    }

    @Test
    fun aCalendarCreationWithAMetaIdOpensTheEventsDetails() {
        val event = backend.server.add(CalendarEvent(local12.id, "General meeting", "Agenda attached",
            LocalDateTime.now().plusDays(1), LocalDateTime.now().plusDays(1).plusHours(2)))
        // The notification id here is arbitrary; the event is located through the id inside the
        // meta_data JSON.
        val notification = receive("id" to "n-1", "twi_title" to "New event", "action" to "created", "type" to "calendar",
            "organization_id" to local12.id, "organization_name" to "Local 12", "meta_data" to """{"id":"${event.id}"}""")
        // Calendar messages go to their own channel, separate from ch_general.
        assertEquals("ch_calendar", notification.channelId)

        val details = open(notification) as CalendarEventDetailFragment
        waitUntil { details.binding.title.text == "General meeting" }
    }

    /** Delivers a message to the service the manifest declares for MESSAGING_EVENT; returns the notification it posted. */
    private fun receive(vararg data: Pair<String, String>): Notification {
        // Finds the service the manifest registers for the messaging action; single() fails if
        // there are none or several.
        val service = context.packageManager.queryIntentServices(
            Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).setPackage(context.packageName), 0).single().serviceInfo
        // "from" is added alongside the test's data, and each pair becomes a string extra.
        val intent = Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).putExtras(bundleOf("from" to "sender", *data))
        // startCommand runs the service's onStartCommand with the intent, the way the platform
        // hands a message to it.
        Robolectric.buildService(Class.forName(service.name) as Class<FirebaseMessagingService>, intent).create().startCommand(0, 1)
        waitUntil { shadowOf(notificationManager).allNotifications.isNotEmpty() }
        // single() also fails if the message posted more than one notification.
        return shadowOf(notificationManager).allNotifications.single()
    }

    /** Taps [notification]: starts the activity of its content intent. */
    private fun tap(notification: Notification): MainActivity {
        // Robolectric keeps the intent a PendingIntent was built with, so tapping can be simulated
        // by starting that intent directly.
        val intent = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // Runs the main-thread work that setup queued before the activity is returned.
        shadowOf(Looper.getMainLooper()).idle()
        return main
    }

    private fun open(notification: Notification): Fragment = show(tap(notification))

    private fun show(activity: FragmentActivity): Fragment {
        waitUntil { activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) != null }
        // Returns whatever fragment the container holds; the callers cast it to the screen they
        // expect.
        return activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!
    }

    /**
     * Unlike the shared waitUntil, this one runs the looper fully before every check, the first
     * check included, and waits 5 seconds by default.
     */
    private fun waitUntil(timeoutMs: Long = 5000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
        }
    }
}
