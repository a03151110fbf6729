/*
 * Exercises the event form end to end against the backend server. The tests cover a new event with
 * times, group, a searched location and a cropped gallery image, an edit of a stored event, and
 * the form's validation. The MainActivity extensions here drive the screen by taps and dialogs,
 * and after each step they wait on the main looper until the next screen or value appears. Each
 * test then reads what the server holds and checks it field by field, and it also checks the month
 * view where that should change.
 */
package com.bribeno.connectplus.calendar

import android.Manifest
import android.app.Activity
import android.app.TimePickerDialog
import android.content.Intent
import android.graphics.Bitmap
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import com.bribeno.connectplus.Backend
import com.bribeno.connectplus.R
import com.bribeno.connectplus.backend.CalendarEvent
import com.bribeno.connectplus.backend.Group
import com.bribeno.connectplus.backend.Organization
import com.bribeno.connectplus.backend.Place
import com.bribeno.connectplus.backend.StoredFile
import com.bribeno.connectplus.backend.Timezone
import com.bribeno.connectplus.presentation.calendar.CalendarFragment
import com.bribeno.connectplus.presentation.calendarEventCreate.CalendarEventCreateFragment
import com.bribeno.connectplus.presentation.calendarEventDetails.CalendarEventDetailFragment
import com.bribeno.connectplus.presentation.locationSearch.LocationSearchFragment
import com.bribeno.connectplus.presentation.main.MainActivity
import com.bribeno.connectplus.presentation.usergroups.SelectUserGroupsFragment
import com.google.android.material.textfield.TextInputLayout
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
import com.yalantis.ucrop.UCropActivity
import java.time.LocalDate

/** Issue 13: creating and editing an event, with the location search. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h900dp")
class CalendarEventCreateTest {
    @get:Rule
    val backend = Backend()

    /**
     * With no timezone picked, a new event takes this default (the first test stores
     * America/New_York); the third test sets two enabled zones, and the field then starts empty.
     */
    private val organization = Organization("Local 12", defaultTimezone = Timezone("America/New_York", "Eastern"))
    /**
     * The first day of the month after the current one; for a run in month M it is day 1 of M+1,
     * so day 15 of it always lies ahead of today.
     */
    private val nextMonth = LocalDate.now().withDayOfMonth(1).plusMonths(1)

    private fun MainActivity.openCreate(): CalendarEventCreateFragment {
        // a day of next month, always ahead of today
        showNextMonth()
        tapDay(15)
        waitUntil { findViewById<View>(R.id.create).isShown }
        findViewById<View>(R.id.create).performClick()
        // loaded (groups and timezones), and done with the tutorial's check
        waitUntil { (currentScreen() as? CalendarEventCreateFragment)?.viewModel?.run { stateFlow.value.timezones != null && !isLoading() } == true }
        return currentScreen() as CalendarEventCreateFragment
    }

    /**
     * setText replaces whatever the field held, so typing over a loaded value, as the edit test
     * does, leaves only the new text.
     */
    private fun MainActivity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    private fun MainActivity.pickTime(id: Int, hour: Int, minute: Int) {
        findViewById<View>(id).performClick()
        // ShadowDialog tracks only the latest dialog, so both its type and its showing state are
        // checked before it is cast.
        waitUntil { latestDialog() is TimePickerDialog && latestDialog().isShowing }
        (latestDialog() as TimePickerDialog).run {
            // updateTime takes a 24-hour hour and a minute, and the positive button hands them to
            // the form as a real choice would; 13, 30 later shows as 01:30 PM.
            updateTime(hour, minute)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
    }

    private fun MainActivity.pickGroup(title: String) {
        findViewById<View>(R.id.user_group_input).performClick()
        // The group picker is its own screen; waiting for the title to show means its list has
        // loaded.
        waitUntil { currentScreen() is SelectUserGroupsFragment && shows(title) }
        clickText(title)
        findViewById<View>(R.id.action_save).performClick()
        // Saving returns to the form, and the wait holds until the field displays the chosen
        // group's title.
        waitUntil { currentScreen() is CalendarEventCreateFragment && findViewById<EditText>(R.id.user_group_input).text.toString() == title }
    }

    /**
     * Null when the layout shows no error, which the tests read as the field having passed.
     */
    private fun MainActivity.error(id: Int) = findViewById<TextInputLayout>(id).error?.toString()

    @Test
    fun anEventCreatedWithTitleDatesGroupAndASearchedLocationIsStoredAndShowsInTheMonth() {
        backend.server.add(Group(organization.id, "Drivers"))
        val stewards = backend.server.add(Group(organization.id, "Stewards"))
        // Two places contain "Springfield" and one does not, so the search result below must leave
        // out the Portland entry.
        backend.server.add(Place("100 Main Street, Springfield", 39.80, -89.64))
        backend.server.add(Place("City Hall, Springfield", 39.79, -89.65))
        backend.server.add(Place("Harbor Park, Portland", 45.52, -122.67))
        // openCalendar grants the admin role by default, which the create button needs.
        val activity = backend.openCalendar(organization)
        activity.openCreate()

        activity.type(R.id.event_title_input, "Picnic")
        // From 13:30 to 15:00 on the 15th; the checks below expect exactly these as startDate and
        // endDate.
        activity.pickTime(R.id.event_start_time_input, 13, 30)
        activity.pickTime(R.id.event_end_time_input, 15, 0)
        activity.pickGroup("Stewards")
        activity.type(R.id.details_input, "Bring food")

        // the location search: the places matching what is typed; the one picked fills the field
        activity.findViewById<View>(R.id.location_input).performClick()
        waitUntil { activity.currentScreen() is LocationSearchFragment && activity.findViewById<View>(R.id.searchTextInput) != null }
        activity.type(R.id.searchTextInput, "springfield")
        waitUntil { activity.shows("City Hall, Springfield") }
        // Only shown texts count, in list order, so the two matches and nothing else must be
        // visible.
        val found = texts(activity.findViewById(R.id.recycler_view))
        assertEquals(listOf("100 Main Street, Springfield", "City Hall, Springfield"), found)
        activity.clickText("City Hall, Springfield")
        waitUntil { activity.currentScreen() is CalendarEventCreateFragment }
        waitUntil { activity.findViewById<EditText>(R.id.location_input).text.toString() == "City Hall, Springfield" }

        // an image from the gallery, cropped
        shadowOf(activity.application).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        activity.findViewById<View>(R.id.upload_image_action).performClick()
        waitUntil { latestDialog().isShowing }
        latestDialog().clickText("Choose from gallery")
        // The gallery pick is started for a result, and the test supplies that result instead of a
        // real picker.
        val gallery = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, gallery.intent.action)
        // the picture as a bitmap in the result (a Uri result is decoded by ImageDecoder, which needs java.io opened to Robolectric)
        val picked = Bitmap.createBitmap(500, 100, Bitmap.Config.ARGB_8888)
        // A 500 by 100 bitmap arrives in the "data" extra; the app is expected to start the
        // cropper next, for a result as well.
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, Intent().putExtra("data", picked))
        val crop = shadowOf(activity).nextStartedActivityForResult
        // UCropActivity is built from the crop intent and run; its result code and intent are fed
        // back to the form as the real return would be.
        val cropper = Robolectric.buildActivity(UCropActivity::class.java, crop.intent).setup().get()
        shadowOf(activity).receiveResult(crop.intent, shadowOf(cropper).resultCode, shadowOf(cropper).resultIntent)
        // The delete action appears only once an image is attached, so its showing marks the crop
        // result as taken.
        waitUntil { activity.findViewById<View>(R.id.delete_image_action).isShown }

        activity.findViewById<View>(R.id.create_event_action).performClick()
        waitUntil { activity.currentScreen() is CalendarFragment && activity.shows("Picnic") }
        // single() also fails if the save created the event twice.
        val event = backend.server.all<CalendarEvent>().single()
        assertEquals("Picnic", event.title)
        assertEquals("Bring food", event.details)
        assertEquals(nextMonth.withDayOfMonth(15).atTime(13, 30), event.startDate)
        assertEquals(nextMonth.withDayOfMonth(15).atTime(15, 0), event.endDate)
        assertEquals(stewards.id, event.membershipGroupId)
        assertEquals("City Hall, Springfield", event.location)
        assertEquals("America/New_York", event.timezone)
        assertFalse(event.allDay)
        // The stored image is JPEG, whatever format the picked bitmap had.
        assertEquals("image/jpeg", event.image!!.mimeType)
        assertTrue(event.image!!.bytes.isNotEmpty())
        // The month shown is next month, and this event is its only one, so only the 15th carries
        // a dot.
        assertEquals(listOf(15), activity.dottedDays())
        // The day's list shows the times in 12-hour form with AM/PM.
        assertTrue(activity.shows("01:30 PM - 03:00 PM"))
    }

    @Test
    fun editingAnEventChangesItAtTheStandIn() {
        val stewards = backend.server.add(Group(organization.id, "Stewards"))
        // An empty PNG is enough, since the test only checks that removing the image deletes this
        // stored file.
        val image = StoredFile(ByteArray(0), "image/png")
        backend.server.add(image)
        // The 1st plus two days is the 3rd of the current month, so the event sits in the month
        // shown first.
        val day = LocalDate.now().withDayOfMonth(1).plusDays(2)
        val stored = backend.server.add(CalendarEvent(organization.id, "Meeting", "Monthly", day.atTime(10, 0), day.atTime(11, 0),
            timezone = "America/New_York", membershipGroupId = stewards.id, webLink = "https://example.org", image = image))
        val activity = backend.openCalendar(organization)
        // The dot on day 3 means the month has loaded the stored event.
        waitUntil { activity.dottedDays() == listOf(3) }
        activity.tapDay(3)
        waitUntil { activity.shows("Meeting") }
        activity.clickText("Meeting")
        waitUntil { activity.currentScreen() is CalendarEventDetailFragment && activity.shows("Monthly") }
        // On the detail screen, the view with id filter_action opens the event menu.
        activity.findViewById<View>(R.id.filter_action).performClick()
        waitUntil { latestDialog().isShowing }
        latestDialog().clickText("Edit event")

        waitUntil { activity.currentScreen() is CalendarEventCreateFragment && activity.findViewById<EditText>(R.id.event_title_input).text.toString() == "Meeting" }
        assertEquals("Stewards", activity.findViewById<EditText>(R.id.user_group_input).text.toString())
        // The form shows the timezone's display name, not its id.
        assertEquals("Eastern", activity.findViewById<EditText>(R.id.timezone_input).text.toString())
        assertEquals("https://example.org", activity.findViewById<EditText>(R.id.web_link_input).text.toString())
        activity.type(R.id.event_title_input, "Board meeting")
        // The stored event is not all day, so this click turns all day on, and the saved times
        // must then span the whole day.
        activity.findViewById<View>(R.id.all_day_switch).performClick()
        // Removing the image must clear the event's image and also delete the stored file.
        activity.findViewById<View>(R.id.delete_image_action).performClick()
        activity.findViewById<View>(R.id.create_event_action).performClick()

        waitUntil { activity.currentScreen() is CalendarEventDetailFragment && activity.shows("Board meeting") }
        // stored is the same object added earlier, so these checks read what the save changed on
        // it.
        assertEquals("Board meeting", stored.title)
        assertTrue(stored.allDay)
        // With all day on, 10:00 to 11:00 becomes 00:00:00 to 23:59:59 of the same day.
        assertEquals(day.atStartOfDay(), stored.startDate)
        assertEquals(day.atTime(23, 59, 59), stored.endDate)
        // Fields left untouched keep their earlier values.
        assertEquals("Monthly", stored.details)
        assertEquals(stewards.id, stored.membershipGroupId)
        assertNull(stored.image)
        assertTrue(backend.server.all<StoredFile>().isEmpty())
        // the month was told too
        activity.onBackPressed()
        waitUntil { activity.currentScreen() is CalendarFragment && activity.shows("Board meeting") }
        assertTrue(activity.shows("All day"))
    }

    @Test
    fun saveWithMissingFieldsOrAnInvalidWebLinkShowsTheFieldsErrorsAndSendsNothing() {
        backend.server.add(Group(organization.id, "Stewards"))
        // With two enabled timezones the form leaves the field empty, as checked next, so the
        // timezone becomes a required choice.
        organization.enabledTimezones = listOf(Timezone("America/New_York", "Eastern"), Timezone("America/Los_Angeles", "Pacific"))
        val activity = backend.openCalendar(organization)
        activity.openCreate()
        assertEquals("", activity.findViewById<EditText>(R.id.timezone_input).text.toString())

        // Saving the empty form must report all four required fields at once.
        activity.findViewById<View>(R.id.create_event_action).performClick()
        waitUntil { activity.error(R.id.event_title_input_layout) != null }
        assertEquals("This field is required", activity.error(R.id.event_title_input_layout))
        assertEquals("This field is required", activity.error(R.id.user_group_input_layout))
        assertEquals("This field is required", activity.error(R.id.timezone_input_layout))
        assertEquals("Please enter a message", activity.error(R.id.details_input_layout))
        // An empty web link is not an error; only a link that is present is checked.
        assertNull(activity.error(R.id.web_link_input_layout))
        // Besides the field errors, a dialog says the event was not saved.
        waitUntil { "Event not saved" in texts(latestDialog().window!!.decorView) }
        latestDialog().dismiss()

        activity.type(R.id.event_title_input, "Picnic")
        activity.type(R.id.details_input, "Bring food")
        activity.pickGroup("Stewards")
        activity.findViewById<View>(R.id.timezone_input).performClick()
        waitUntil { latestDialog().isShowing && "Pacific" in texts(latestDialog().window!!.decorView) }
        latestDialog().clickText("Pacific")
        waitUntil { activity.findViewById<EditText>(R.id.timezone_input).text.toString() == "Pacific" }
        // Only the web link is wrong now, so its error must appear and the title's error must be
        // gone.
        activity.type(R.id.web_link_input, "not a link")
        activity.findViewById<View>(R.id.create_event_action).performClick()
        waitUntil { activity.error(R.id.web_link_input_layout) != null }
        assertEquals("Please enter a valid web link", activity.error(R.id.web_link_input_layout))
        assertNull(activity.error(R.id.event_title_input_layout))
        // Runs the looper a while, so a save sent by mistake would reach the server before the
        // empty check.
        settle()
        assertTrue(backend.server.all<CalendarEvent>().isEmpty())

        activity.type(R.id.web_link_input, "https://example.org/picnic")
        activity.findViewById<View>(R.id.create_event_action).performClick()
        // A valid link lets the save through.
        waitUntil { backend.server.all<CalendarEvent>().isNotEmpty() }
        assertEquals("https://example.org/picnic", backend.server.all<CalendarEvent>().single().webLink)
        // The Pacific zone picked in the dialog is stored by its id.
        assertEquals("America/Los_Angeles", backend.server.all<CalendarEvent>().single().timezone)
    }
}
