/*
 * Covers the calendar's month view, an event's detail screen, syncing to the device calendar,
 * deleting, and the controls and tutorials reserved for admins. Each test seeds events counted
 * from the first day of the current month and opens the Calendar tab through openCalendar. After
 * each step it waits on the main looper and reads day dots, texts and dialogs. DeviceCalendars is
 * registered as the calendar content provider; it answers each query with the same two calendars
 * and records each insert for the sync test to check.
 */
package com.bribeno.connectplus.calendar

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.CalendarContract
import android.view.View
import android.widget.EditText
import com.bribeno.connectplus.Backend
import com.bribeno.connectplus.R
import com.bribeno.connectplus.backend.CalendarEvent
import com.bribeno.connectplus.backend.Group
import com.bribeno.connectplus.backend.Organization
import com.bribeno.connectplus.presentation.calendar.CalendarFragment
import com.bribeno.connectplus.presentation.calendarEventCreate.CalendarEventCreateFragment
import com.bribeno.connectplus.presentation.calendarEventDetails.CalendarEventDetailFragment
import com.bribeno.connectplus.presentation.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/** Issue 12: the month view, an event's details, syncing it to the device calendar and deleting it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h900dp")
class CalendarTest {
    @get:Rule
    val backend = Backend()

    private val organization = Organization("Local 12")
    /**
     * Day N of this month is month.plusDays(N - 1), so plusDays(2) is the 3rd and plusDays(16) the
     * 17th.
     */
    private val month = LocalDate.now().withDayOfMonth(1)

    /**
     * Every event runs from 10:00 on its first day to 11:30 on its last, with details "About
     * <title>"; the detail and sync checks rely on both.
     */
    private fun event(title: String, day: LocalDate, lastDay: LocalDate = day, group: Group? = null, location: String? = null, webLink: String? = null) =
        backend.server.add(CalendarEvent(organization.id, title, "About $title", day.atTime(10, 0), lastDay.atTime(11, 30),
            location = location, membershipGroupId = group?.id, webLink = webLink))

    private fun MainActivity.openEvent(day: Int, title: String) {
        // A dot on the day means the month's events have loaded, so tapping the day will list
        // them.
        waitUntil { dottedDays().contains(day) }
        tapDay(day)
        waitUntil { shows(title) }
        clickText(title)
        // Waits until the detail fragment shows this title rather than only existing, so its data
        // is bound.
        waitUntil { (currentScreen() as? CalendarEventDetailFragment)?.view?.findViewById<android.widget.TextView>(R.id.title)?.text == title }
    }

    private fun MainActivity.openEventMenu(): android.app.Dialog {
        // On the detail screen, the view with id filter_action opens the event's menu dialog.
        findViewById<View>(R.id.filter_action).performClick()
        waitUntil { latestDialog().isShowing }
        return latestDialog()
    }

    @Test
    fun theMonthShowsDotsOnEventDaysAndTheSelectedDaysEventsAndTheNextMonthLoadsItsOwn() {
        val stewards = backend.server.add(Group(organization.id, "Stewards"))
        event("Meeting", month.plusDays(2), group = stewards)
        // Runs from the 17th to the 18th, so both days must carry a dot.
        event("Rally", month.plusDays(16), lastDay = month.plusDays(17))
        event("Picnic", month.plusMonths(1).plusDays(19))
        // A plain member, since viewing events needs no admin role.
        val activity = backend.openCalendar(organization, admin = false)

        waitUntil { activity.dottedDays().isNotEmpty() }
        // Meeting on the 3rd, Rally on the 17th and 18th; next month's Picnic adds no dot here.
        assertEquals(listOf(3, 17, 18), activity.dottedDays())
        activity.tapDay(18)
        waitUntil { activity.shows("Rally") }
        // A selected day lists only its own events.
        assertFalse(activity.shows("Meeting"))
        activity.tapDay(4)
        waitUntil { activity.shows("No events on this day") }

        activity.showNextMonth()
        // The next month loads on its own and shows only the Picnic, on the 20th (plusDays(19)).
        waitUntil { activity.dottedDays() == listOf(20) }
        activity.tapDay(20)
        waitUntil { activity.shows("Picnic") }
    }

    @Test
    fun theDetailsShowTheEventAndSyncingInsertsItIntoTheFirstWritableDeviceCalendar() {
        // the event's group comes on the second page of the organization's groups
        (1..50).forEach { backend.server.add(Group(organization.id, "Group %02d".format(it))) }
        val stewards = backend.server.add(Group(organization.id, "Stewards"))
        event("Meeting", month.plusDays(2), group = stewards, location = "City Hall", webLink = "https://example.org")
        // Registered under the calendar authority, so the app's calendar queries and inserts reach
        // DeviceCalendars.
        val calendars = Robolectric.setupContentProvider(DeviceCalendars::class.java, CalendarContract.AUTHORITY)
        val activity = backend.openCalendar(organization, admin = false)
        activity.openEvent(3, "Meeting")
        val day = month.plusDays(2)
        val shown = texts(activity.findViewById(R.id.recycler_view))
        // The date is built with the same pattern the screen is expected to use, so the check
        // holds in any month.
        assertEquals(listOf("Date & time", "${DateTimeFormatter.ofPattern("MMM d, yyyy").format(day)} • 10:00 AM - 11:30 AM",
            "Location", "City Hall", "Website link", "https://example.org", "User group", "Stewards"), shown)
        assertTrue(activity.shows("About Meeting"))
        activity.clickText("City Hall")
        // A location opens a geo intent with the address URL-encoded as its query, the space
        // becoming %20.
        assertEquals("geo:0,0?q=City%20Hall", shadowOf(activity).nextStartedActivity.dataString)
        activity.clickText("https://example.org")
        assertEquals("https://example.org", shadowOf(activity).nextStartedActivity.dataString)

        // asked for calendar permission: refused, then granted
        fun syncAnswering(granted: Boolean) {
            // The previous request is kept so that the wait below can tell a new request from the
            // old one by identity.
            val before = shadowOf(activity).lastRequestedPermission
            activity.openEventMenu().clickText("Sync event to calendar")
            waitUntil { shadowOf(activity).lastRequestedPermission !== before }
            val request = shadowOf(activity).lastRequestedPermission
            assertEquals(listOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR), request.requestedPermissions.toList())
            // Granting in the shadow application makes later permission checks pass, as after a
            // real grant.
            if (granted) shadowOf(activity.application).grantPermissions(*request.requestedPermissions)
            val answer = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
            // the answer as the system hands it to the activity
            val result = Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(2) { answer })
            // dispatchRequestPermissionsResult is called by reflection with the extras built
            // above, so the activity takes the answer as it would from the system.
            ReflectionHelpers.callInstanceMethod<Unit>(activity, "dispatchRequestPermissionsResult",
                ClassParameter.from(Int::class.javaPrimitiveType, request.requestCode), ClassParameter.from(Intent::class.java, result))
        }
        syncAnswering(granted = false)
        // A refusal shows a dialog and inserts nothing.
        waitUntil { "Calendar permission is required" in texts(latestDialog().window!!.decorView) }
        latestDialog().dismiss()
        assertTrue(calendars.inserted.isEmpty())
        syncAnswering(granted = true)
        waitUntil { activity.shows("Event synced to your calendar") }
        // Gives a second insert time to happen before single() checks that there is exactly one.
        settle()

        val inserted = calendars.inserted.single()
        val start = month.plusDays(2).atTime(10, 0).atZone(ZoneId.systemDefault())
        // Calendar 7 is the second row and the first with owner access; calendar 3 is read-only
        // and is passed over.
        assertEquals(7L, inserted.getAsLong(CalendarContract.Events.CALENDAR_ID))
        assertEquals("Meeting", inserted.getAsString(CalendarContract.Events.TITLE))
        assertEquals("About Meeting", inserted.getAsString(CalendarContract.Events.DESCRIPTION))
        // 10:00 of the 3rd in the device's default zone, as epoch milliseconds; the end is 90
        // minutes later, at 11:30.
        assertEquals(start.toInstant().toEpochMilli(), inserted.getAsLong(CalendarContract.Events.DTSTART))
        assertEquals(start.plusMinutes(90).toInstant().toEpochMilli(), inserted.getAsLong(CalendarContract.Events.DTEND))
    }

    @Test
    fun deletingRemovesTheEventAtTheStandInAndFromTheMonth() {
        event("Meeting", month.plusDays(2))
        event("Rally", month.plusDays(16))
        val activity = backend.openCalendar(organization)
        activity.openEvent(3, "Meeting")

        activity.openEventMenu().clickText("Delete event")
        // Deleting asks for confirmation first.
        waitUntil { latestDialog().window!!.decorView.let { "Are you sure you want to delete this event?" in texts(it) } }
        latestDialog().clickText("Delete")

        // Back on the month, only the Rally's day, the 17th, keeps a dot.
        waitUntil { activity.currentScreen() is CalendarFragment && activity.dottedDays() == listOf(17) }
        assertEquals(listOf("Rally"), backend.server.all<CalendarEvent>().map { it.title })
        // Day 3 stays selected and now lists nothing.
        waitUntil { activity.shows("No events on this day") }
        assertFalse(activity.shows("Meeting"))
    }

    @Test
    fun anAdminGetsTheCreateButtonEditAndDeleteAndEachTutorialOnce() {
        event("Meeting", month.plusDays(2))
        // tutorialsSeen = false leaves the three tutorial flags unset, so each coach mark can show
        // once.
        val activity = backend.openCalendar(organization, tutorialsSeen = false)
        fun seeAndTapAway(tooltip: String) {
            waitUntil { activity.tutorial() != null }
            assertTrue(activity.shows(tooltip))
            activity.tutorial()!!.tapAway()
        }
        fun openEdit() {
            activity.openEventMenu().clickText("Edit event")
            waitUntil { activity.currentScreen() is CalendarEventCreateFragment && activity.findViewById<EditText>(R.id.event_title_input).text.toString() == "Meeting" }
        }
        seeAndTapAway("Tap here to create a new event")
        assertTrue(activity.findViewById<View>(R.id.create).isShown)
        activity.openEvent(3, "Meeting")
        seeAndTapAway("Tap here to edit, delete or sync the event")
        // An admin's menu has these three actions in this order.
        assertEquals(listOf("Sync event to calendar", "Edit event", "Delete event"), texts(activity.openEventMenu().window!!.decorView))
        latestDialog().dismiss()
        openEdit()
        seeAndTapAway("Fields marked with * are required")

        // seen: not again
        activity.onBackPressed()
        activity.onBackPressed()
        waitUntil { activity.currentScreen() is CalendarFragment && activity.shows("Meeting") }
        // Each settle gives a coach mark time to show if it were going to, so the null at the end
        // means none appeared.
        settle()
        activity.openEvent(3, "Meeting")
        settle()
        openEdit()
        settle()
        assertNull(activity.tutorial())
    }

    @Test
    fun aMemberWithoutTheAdminRoleGetsNoCreateButtonTutorialOrEditAndDelete() {
        event("Meeting", month.plusDays(2))
        val activity = backend.openCalendar(organization, admin = false, tutorialsSeen = false)
        activity.openEvent(3, "Meeting")
        settle()
        assertNull(activity.tutorial())
        // A member's menu holds the sync action only.
        assertEquals(listOf("Sync event to calendar"), texts(activity.openEventMenu().window!!.decorView))
        latestDialog().dismiss()
        activity.onBackPressed()
        waitUntil { activity.currentScreen() is CalendarFragment && activity.shows("Meeting") }
        settle()
        // No create button for a non-admin.
        assertFalse(activity.findViewById<View>(R.id.create).isShown)
        assertNull(activity.tutorial())
    }

    /** The device's calendars: a read-only one, then a writable one; it keeps the events inserted. */
    class DeviceCalendars : ContentProvider() {
        /**
         * Keeps every inserted row in order; the sync test reads it after the app has saved.
         */
        val inserted = mutableListOf<ContentValues>()

        override fun onCreate() = true

        /**
         * Rows are built against the caller's projection, so they fit only a query asking for six
         * columns in the order of these values; selection and sort are ignored.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
            MatrixCursor(projection).apply {
                addRow(arrayOf<Any?>(3L, "Holidays", "ann@example.com", "com.example", CalendarContract.Calendars.CAL_ACCESS_READ, 0))
                // Id 7 with owner access is the writable calendar the sync must pick.
                addRow(arrayOf<Any?>(7L, "Personal", "ann@example.com", "com.example", CalendarContract.Calendars.CAL_ACCESS_OWNER, 1))
            }

        override fun insert(uri: Uri, values: ContentValues?): Uri {
            inserted.add(values!!)
            // The returned Uri ends in the running count, 1 for the first insert.
            return Uri.withAppendedPath(uri, inserted.size.toString())
        }

        override fun getType(uri: Uri): String? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }
}
