package com.bribeno.connectplus.calendar

import android.app.Activity
import android.app.Dialog
import android.os.Looper
import android.text.Spanned
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.bribeno.connectplus.AppComponent
import com.bribeno.connectplus.Backend
import com.bribeno.connectplus.R
import com.bribeno.connectplus.backend.Organization
import com.bribeno.connectplus.domain.interactor.calendar.CalendarTutorialUseCases
import com.bribeno.connectplus.domain.interactor.user.SyncAccountUseCase
import com.bribeno.connectplus.presentation.calendar.DotsSpan
import com.bribeno.connectplus.presentation.main.BottomNavigationMenuItem
import com.bribeno.connectplus.presentation.main.MainActivity
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

// What the calendar tests share: a signed-in member in MainActivity on the Calendar tab, and ways to
// wait for, read and tap the screens as a person would.

/** A member of [organization] ([admin]: with the `union-admin` role) signed in, in MainActivity on the Calendar tab. */
internal fun Backend.openCalendar(organization: Organization, admin: Boolean = true, tutorialsSeen: Boolean = true): MainActivity {
    val user = member(organization)
    if (admin) organization.grant(user, roles = listOf("union-admin"))
    signIn(user)
    // Synced and awaited before the activity is built, so MainActivity starts from the account as
    // granted above.
    runBlocking { AppComponent.koin.get<SyncAccountUseCase>().execute(Unit) }
    // Marks every calendar coach mark as already shown, so none covers the screens a test taps.
    if (tutorialsSeen) AppComponent.koin.get<CalendarTutorialUseCases>().run {
        setCreateEventShown(); setEditEventShown(); setRequiredFieldsShown()
    }
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    // The bottom navigation item is tapped as a person would. Views load asynchronously, so the
    // calendar view is awaited before returning.
    activity.findViewById<View>(BottomNavigationMenuItem.CALENDAR.id).performClick()
    waitUntil { activity.findViewById<View>(R.id.calendar) != null }
    return activity
}

/** Runs the main looper (its clock too) until [condition] holds; IO work runs on real threads meanwhile. */
internal fun waitUntil(timeoutMillis: Long = 10_000, condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + timeoutMillis
    while (true) {
        // Each round moves the looper clock 20 ms, so delayed posts run. The sleep gives
        // background threads real time to deliver.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        if (condition()) return
        // The deadline is wall-clock time, not looper time. Looper time moves 20 ms per round, so
        // it can run well past 10 s before this fails.
        check(System.currentTimeMillis() < deadline) { "timed out waiting" }
        Thread.sleep(5)
    }
}

/** Lets the screen run for [millis] of its clock, for what must not happen. */
internal fun settle(millis: Long = 600) = repeat((millis / 20).toInt()) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    Thread.sleep(5)
}

/**
 * Texts of the shown views, in view-tree order. Hidden subtrees and blank texts are left out.
 */
internal fun texts(view: View): List<String> = when {
    !view.isShown -> emptyList()
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
    else -> emptyList()
}

internal fun Activity.shows(text: String) = text in texts(window.decorView)

/** Taps the shown view with [text], or its nearest clickable parent. */
internal fun clickText(root: View, text: String) {
    fun find(v: View): View? = when {
        !v.isShown -> null
        v is TextView && v.text.toString() == text -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
        else -> null
    }
    var view: View? = find(root) ?: error("No view shows \"$text\" in ${texts(root)}")
    // Climbs to the nearest clickable ancestor. If none is clickable, view ends as null and the !!
    // below throws.
    while (view != null && !view.isClickable) view = view.parent as? View
    view!!.performClick()
}

internal fun Activity.clickText(text: String) = clickText(window.decorView, text)

internal fun latestDialog(): Dialog = ShadowDialog.getLatestDialog()

internal fun Dialog.clickText(text: String) = clickText(window!!.decorView, text)

internal fun FragmentActivity.currentScreen() = supportFragmentManager.findFragmentById(R.id.fragmentContainer)

/** The calendar's day cells of the month shown. */
internal fun Activity.dayCells(): List<CheckedTextView> {
    // Cells without text are left out, so only numbered day cells remain.
    fun cells(v: View): List<CheckedTextView> = when (v) {
        is CheckedTextView -> listOf(v).filter { it.text.isNotEmpty() }
        is ViewGroup -> (0 until v.childCount).flatMap { cells(v.getChildAt(it)) }
        else -> emptyList()
    }
    return cells(findViewById(R.id.calendar))
}

/** The days of the month shown that carry event dots. */
internal fun Activity.dottedDays(): List<Int> = dayCells()
    .filter { (it.text as? Spanned)?.getSpans(0, it.text.length, DotsSpan::class.java)?.isNotEmpty() == true }
    .map { it.text.toString().toInt() }

/**
 * Throws NoSuchElementException if the month shown has no cell with that number.
 */
internal fun Activity.tapDay(day: Int) = dayCells().first { it.text.toString() == day.toString() }.performClick()

/** The arrow of the calendar's header to the next month. */
internal fun Activity.showNextMonth() {
    val arrows = ArrayList<View>()
    // Found by content description. single() fails if there are none or several.
    findViewById<View>(R.id.calendar).findViewsWithText(arrows, "Next month", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
    arrows.single().performClick()
}

/** The coach mark shown over the screen, if any. */
internal fun Activity.tutorial(): View? {
    val content = findViewById<ViewGroup>(android.R.id.content)
    // Matched by simple class name. lastOrNull takes the one added last, which is topmost.
    return (0 until content.childCount).map { content.getChildAt(it) }.lastOrNull { it.javaClass.simpleName == "TutorialView" }
}

/** Taps the coach mark away, as a person would. */
internal fun View.tapAway() {
    // A down then an up at (1,1), with event time 0.
    dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
    dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1f, 1f, 0))
}
