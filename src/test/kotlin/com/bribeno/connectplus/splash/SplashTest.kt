/*
 * Launches OnBoardingActivity under Robolectric and checks where the splash sends the user.
 * Without an account it stays and shows sign-in and register; a signed-in member goes on to
 * MainActivity with the app's primary colour set; a member whose token was revoked is sent back to
 * sign-in. launch polls until one of these outcomes shows.
 */
package com.bribeno.connectplus.splash

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Looper
import android.view.View
import com.bribeno.connectplus.AppComponent
import com.bribeno.connectplus.Backend
import com.bribeno.connectplus.domain.repository.AccountRepository
import kotlinx.coroutines.runBlocking
import com.bribeno.connectplus.R
import com.bribeno.connectplus.presentation.main.MainActivity
import com.bribeno.connectplus.presentation.onBoarding.OnBoardingActivity
import com.bribeno.connectplus.utils.ApplicationSkin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashTest {
    @get:Rule
    val backend = Backend()

    /** Starts the launcher and lets the splash decide; returns it and the activity it opened, if any. */
    private fun launch(): Pair<Activity, Intent?> {
        val activity = Robolectric.buildActivity(OnBoardingActivity::class.java).setup().get()
        var next: Intent? = null
        // The loop stops on a started activity, on the sign-in wave becoming visible, or after 10
        // s. Each pass idles the main looper 100 ms of virtual time and sleeps 10 ms of real time
        // so background work can post back.
        val deadline = System.currentTimeMillis() + 10_000
        while (next == null && System.currentTimeMillis() < deadline &&
            activity.findViewById<View>(R.id.bottom_wave)?.visibility != View.VISIBLE) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
            next = shadowOf(activity).nextStartedActivity
        }
        return activity to next
    }

    private fun assertSignInOffered(activity: Activity, next: Intent?) {
        // Staying on the splash means no activity was started and the wave and register views are
        // visible.
        assertNull(next)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.bottom_wave).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.register).visibility)
    }

    @Test
    fun withoutAnAccountTheSplashOffersSignInAndRegister() {
        val (activity, next) = launch()
        assertSignInOffered(activity, next)
    }

    @Test
    fun aSignedInMemberOfOneOrganizationGoesToMainInItsColours() {
        backend.signIn(backend.member())
        val (_, next) = launch()
        assertEquals(MainActivity::class.java.name, next?.component?.className)
        assertEquals(Color.parseColor("#123456"), ApplicationSkin.currentPrimaryColor)
    }

    @Test
    fun aRevokedTokenSendsTheMemberBackToSignIn() {
        val user = backend.member()
        backend.signIn(user)
        // The token revoked is the one the app itself stored at sign-in, so the splash's next
        // request is refused.
        backend.server.revokeToken(runBlocking { AppComponent.koin.get<AccountRepository>().account()!!.access_token!! })
        val (activity, next) = launch()
        assertSignInOffered(activity, next)
    }
}
