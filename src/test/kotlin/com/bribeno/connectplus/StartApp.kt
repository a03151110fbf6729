/*
 * Launches the app the way its launcher would, against the backend rule's server seeded with one
 * organization and one member, then prints what the first real screen shows. OnBoardingActivity is
 * built and run, and the main looper is idled so it can start its next activity. That activity is
 * then built from the started intent, and the texts of its visible view tree are printed. Nothing
 * is asserted: the printed output is the result.
 */
package com.bribeno.connectplus

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bribeno.connectplus.backend.Organization
import com.bribeno.connectplus.presentation.onBoarding.OnBoardingActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.time.Duration

/**
 * Starts the app (README: `mvn -q test -Dtest=StartApp`): the stand-in backend on this machine with one
 * organization and member, then the app from its launcher under Robolectric, and prints the screen it shows.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @get:Rule
    val backend = Backend()

    @Test
    fun start() {
        val user = backend.member(Organization("Local 12"))
        println("Stand-in backend: ${backend.server.url} (member ${user.firstName} ${user.lastName}, phone ${user.phoneNumber})")
        var activity: Activity = Robolectric.buildActivity(OnBoardingActivity::class.java).setup().get()
        // Runs three seconds of the main looper's clock, so posted and delayed main-thread work of
        // the onboarding screen can finish, including any start of another activity.
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS)
        // If onboarding started another activity, that activity is built from the same intent,
        // extras included, and replaces it; otherwise the onboarding screen itself is printed.
        shadowOf(activity).nextStartedActivity?.let { activity = Robolectric.buildActivity(Class.forName(it.component!!.className) as Class<Activity>, it).setup().get() }
        println("Screen: ${activity.javaClass.simpleName}")
        texts(activity.window.decorView).forEach { println("  $it") }
    }

    /**
     * Walks depth-first in child order; a hidden view cuts off its whole subtree and blank texts
     * are skipped.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }
}
