/*
 * Tests signing in from OnBoardingActivity: splash, then the phone step, then the SMS code step,
 * then a hand-off to MainActivity or LaunchpadActivity. typePhone opens the app, waits for the
 * splash, taps sign in and types a number. enterCode reads the last code the Backend rule's server
 * recorded for the user's phone, can alter it, and submits. The tests then check the stored
 * account and the server session, or the alert text and error view when login fails. waitUntil
 * pumps the main looper in 50 ms steps and names the current screen on timeout.
 */
package com.bribeno.connectplus.login

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.bribeno.connectplus.AppComponent
import com.bribeno.connectplus.Backend
import com.bribeno.connectplus.R
import com.bribeno.connectplus.backend.Organization
import com.bribeno.connectplus.backend.User
import com.bribeno.connectplus.domain.interactor.auth.LoginUseCase
import com.bribeno.connectplus.domain.repository.AccountRepository
import com.bribeno.connectplus.presentation.launchpad.LaunchpadActivity
import com.bribeno.connectplus.presentation.login.LoginPhoneFragment
import com.bribeno.connectplus.presentation.login.LoginSMSVerificationFragment
import com.bribeno.connectplus.presentation.main.MainActivity
import com.bribeno.connectplus.presentation.customViews.PinEditText
import com.bribeno.connectplus.presentation.onBoarding.OnBoardingActivity
import com.bribeno.connectplus.presentation.splash.SplashFragment
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** J2: log in from the splash with a phone number and the SMS code the stand-in backend sends. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    @get:Rule
    val backend = Backend()

    private lateinit var activity: OnBoardingActivity

    /**
     * A getter that blocks on the suspend call on each read; it is null when no account is stored.
     */
    private val account get() = runBlocking { AppComponent.koin.get<AccountRepository>().account() }

    private fun screen() = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer)

    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            // The message names the fragment on screen, showing where the flow stopped.
            check(System.currentTimeMillis() < end) { "timed out on ${screen()}" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    /** Title and message of the alert on screen, once one shows. */
    private fun alert(): String {
        // as? yields null for any other dialog type, so the wait goes on until an AlertDialog is
        // showing.
        waitUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        // Title and message, each trimmed, are joined with a space; a title Error and a message
        // give "Error There is no account with this phone number.".
        return listOf(androidx.appcompat.R.id.alertTitle, android.R.id.message)
            .joinToString(" ") { dialog.findViewById<TextView>(it).text.trim().toString() }
    }

    private fun openApp() {
        activity = Robolectric.buildActivity(OnBoardingActivity::class.java).setup().get()
    }

    /** Splash → Sign in → the phone step with [phone] typed; returns the phone screen. */
    private fun typePhone(phone: String): LoginPhoneFragment {
        openApp()
        // The shown bottom wave is taken as the sign that the splash accepts the sign-in tap.
        waitUntil { (screen() as? SplashFragment)?.binding?.bottomWave?.isShown == true }
        (screen() as SplashFragment).binding.signIn.performClick()
        waitUntil { screen() is LoginPhoneFragment }
        val phoneScreen = screen() as LoginPhoneFragment
        phoneScreen.binding.phoneNumber.findViewById<EditText>(R.id.phoneField).setText(phone)
        // Runs work posted in reaction to the typed text, so a caller can read the validation
        // state at once.
        shadowOf(Looper.getMainLooper()).idle()
        return phoneScreen
    }

    /** At the code step, types the code [code] gives from the SMS the backend sent to [user], and signs in. */
    private fun enterCode(user: User, code: (String) -> String = { it }) {
        waitUntil { screen() is LoginSMSVerificationFragment }
        val codeScreen = screen() as LoginSMSVerificationFragment
        // The !! fails the test if the server recorded no code for that phone, that is, no SMS was
        // sent.
        codeScreen.binding.smsPin.setText(code(backend.server.lastSmsCode(user.phoneNumber)!!))
        shadowOf(Looper.getMainLooper()).idle()
        codeScreen.binding.signIn.performClick()
    }

    @Test
    fun aMemberLogsInFromTheSplashAndMainOpens() {
        val user = backend.member()
        typePhone(user.phoneNumber).binding.sendCode.performClick()
        enterCode(user)
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }

        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        val account = account!!
        // member() with no argument is expected to leave exactly one Organization on the server,
        // and the account must point to it.
        assertEquals(backend.server.all<Organization>().single().id, account.organization_id)
        assertEquals(user.id, account.profile_id)
        // the token the backend issued, for this device's messaging token
        val session = backend.server.session(account.access_token!!)!!
        assertEquals(user.id, session.userId)
        // The device's messaging token, read through result, must be the one stored with the
        // session.
        assertEquals(FirebaseMessaging.getInstance().token.result, session.deviceToken)
    }

    @Test
    fun aCodeAlreadySentResumesAtTheCodeStepAndWithoutOrganizationLaunchpadOpens() {
        // organization = null makes a member of no organization, so the launchpad is expected
        // instead of MainActivity.
        val user = backend.member(organization = null)
        // The code is requested through the use case before the app opens, so the app is expected
        // to start at the code step without typePhone.
        runBlocking { AppComponent.koin.get<LoginUseCase>().execute(LoginUseCase.Params(user.phoneNumber, user.phoneNumberCountry)) }
        openApp()
        enterCode(user)
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }

        assertEquals(LaunchpadActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertNull(account!!.organization_id)
    }

    @Test
    fun aPinFieldMadeInCodeDrawsItsLines() {
        openApp()
        // Built in code rather than inflated and laid out at 600 by 120 so it has a size to draw;
        // the test passes if draw throws nothing.
        val pin = PinEditText(activity).apply { setText("123456"); layout(0, 0, 600, 120) }
        pin.draw(Canvas(Bitmap.createBitmap(600, 120, Bitmap.Config.ARGB_8888)))
    }

    @Test
    fun aWrongCodeShowsTheErrorAndStoresNoToken() {
        val user = backend.member()
        typePhone(user.phoneNumber).binding.sendCode.performClick()
        // Swaps the sent code for a different one: 654321 if it was 123456, otherwise 123456, so
        // the typed code never matches.
        enterCode(user) { sent -> if (sent == "123456") "654321" else "123456" }

        assertEquals("The code is invalid or has expired. The code is invalid.", alert())
        // An account is stored, but with no access token.
        assertNull(account!!.access_token)
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun anInvalidOrUnknownNumberShowsItsError() {
        backend.member()
        // "20255" is rejected as invalid, so the error shows and sending stays disabled.
        val phoneScreen = typePhone("20255")
        val error = phoneScreen.binding.phoneNumber.findViewById<TextView>(R.id.phoneErrorText)
        assertEquals("Please enter a valid phone number", error.text.toString())
        assertFalse(phoneScreen.binding.sendCode.isEnabled)

        // A full-length number passes validation, but no member has it.
        phoneScreen.binding.phoneNumber.findViewById<EditText>(R.id.phoneField).setText("2025550199")
        shadowOf(Looper.getMainLooper()).idle()
        phoneScreen.binding.sendCode.performClick()
        assertEquals("Error There is no account with this phone number.", alert())
        // No SMS went out, and the phone step is still on screen.
        assertEquals(emptyList<Any>(), backend.server.sentSms())
        assertEquals(LoginPhoneFragment::class.java, screen()!!.javaClass)
    }
}
