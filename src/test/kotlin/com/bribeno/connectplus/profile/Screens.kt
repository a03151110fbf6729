package com.bribeno.connectplus.profile

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.bribeno.connectplus.AppComponent
import com.bribeno.connectplus.Backend
import com.bribeno.connectplus.R
import com.bribeno.connectplus.backend.User
import com.bribeno.connectplus.domain.interactor.user.SyncAccountUseCase
import com.bribeno.connectplus.presentation.main.BottomNavigationMenuItem
import com.bribeno.connectplus.presentation.main.MainActivity
import com.bribeno.connectplus.presentation.menu.MenuFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Screen helpers shared by the profile and members tests (run with a tall screen: the Menu lists every entry). */

/** Lets the main looper run, while IO threads answer, until [condition] holds. */
fun waitUntil(timeoutMs: Long = 8000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!condition()) {
        // The timeout is checked before each round, so a condition still false after timeoutMs
        // throws IllegalStateException "timed out".
        check(System.currentTimeMillis() < end) { "timed out" }
        // idleFor moves the clock 50 ms each round, so delayed main-looper posts also run. The
        // sleep leaves time for IO threads to deliver their results.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(10)
    }
}

/** The shown text view reading exactly [text], or null. */
fun View.find(text: String): TextView? = when {
    // A view that is not shown is skipped with its whole subtree, so text inside a hidden view
    // never matches.
    !isShown -> null
    this is TextView && this.text.toString() == text -> this
    this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).find(text) }
    else -> null
}

/** Clicks the view reading [text] (or its clickable parent), once it is shown. */
fun View.tap(text: String) {
    waitUntil { find(text) != null }
    var view: View? = find(text)
    // Climbs to the nearest clickable ancestor. If there is none, view ends null and the !! below
    // throws.
    while (view != null && !view.isClickable) view = view.parent as? View
    view!!.performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

val MainActivity.screen: Fragment? get() = supportFragmentManager.findFragmentById(R.id.fragmentContainer)

/** Signs [user] in, brings the account up to date as the app's start does, and opens Main on its Menu tab. */
fun Backend.mainMenu(user: User): MainActivity {
    signIn(user)
    runBlocking { AppComponent.koin.get<SyncAccountUseCase>().execute(Unit) }
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = BottomNavigationMenuItem.MENU.id
    // Waiting for the Accounts entry as well as MenuFragment means the menu items are laid out,
    // not just the fragment attached.
    waitUntil { activity.screen is MenuFragment && activity.window.decorView.find(activity.getString(R.string.menu_item_accounts)) != null }
    return activity
}
