/*
 * Tests registration in OnBoardingActivity from the splash screen. toNameStep opens the activity
 * and reaches the name step. toPhoneStep fills the name and security-question steps and types a
 * phone number. answerTerms opens the terms through the label's link and presses a dialog button.
 * The tests then finish the SMS step and check the created user and the stored account, or check
 * field errors, a server rejection of a phone number that is already registered, and the Next
 * button waiting for the terms.
 */
package com.bribeno.connectplus.register

import android.content.DialogInterface
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.bribeno.connectplus.AppComponent
import com.bribeno.connectplus.Backend
import com.bribeno.connectplus.R
import com.bribeno.connectplus.backend.User
import com.bribeno.connectplus.domain.repository.AccountRepository
import com.bribeno.connectplus.presentation.launchpad.LaunchpadActivity
import com.bribeno.connectplus.presentation.onBoarding.OnBoardingActivity
import com.bribeno.connectplus.presentation.register.RegisterNameFragment
import com.bribeno.connectplus.presentation.register.RegisterPhoneFragment
import com.bribeno.connectplus.presentation.register.RegisterSMSFragment
import com.bribeno.connectplus.presentation.register.RegisterSecurityQuestionFragment
import com.bribeno.connectplus.presentation.splash.SplashFragment
import kotlinx.coroutines.runBlocking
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
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** J3: register from the splash through the four screens, then the SMS code. */
@RunWith(RobolectricTestRunner::class)
class RegisterTest {
    @get:Rule
    val backend = Backend()

    private lateinit var activity: OnBoardingActivity

    /**
     * Null until the activity puts a fragment in the container.
     */
    private fun screen() = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer)

    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            // The timeout message names the current screen, which shows where the flow got stuck.
            check(System.currentTimeMillis() < end) { "timed out on ${screen()}" }
            // idleFor moves the looper's clock forward, so delayed work such as the splash
            // animation can run; idle below only runs work that is already due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Splash → Register: the name step; returns it. */
    private fun toNameStep(): RegisterNameFragment {
        activity = Robolectric.buildActivity(OnBoardingActivity::class.java).setup().get()
        // The splash's register button is clicked only after its bottom wave is shown.
        waitUntil { (screen() as? SplashFragment)?.binding?.bottomWave?.isShown == true }
        (screen() as SplashFragment).binding.register.performClick()
        waitUntil { screen() is RegisterNameFragment }
        return screen() as RegisterNameFragment
    }

    /** Splash → Register → name and e-mail → the second security question and an answer → the phone step with [phone] typed. */
    private fun toPhoneStep(phone: String): RegisterPhoneFragment {
        with(toNameStep().binding) {
            firstName.setText("Bob")
            lastName.setText("Ray")
            emailField.setText("bob@example.com")
            // Lets the text changes be processed before Next is clicked.
            idle()
            nextAction.performClick()
        }
        waitUntil { screen() is RegisterSecurityQuestionFragment }
        with((screen() as RegisterSecurityQuestionFragment).binding) {
            // The questions load after the screen appears; index 1 is the second of the three,
            // which the first test expects to be "In what city were you born?".
            waitUntil { securityQuestionSpinner.adapter.count == 3 }
            securityQuestionSpinner.adapter.getDropDownView(1, null, securityQuestionSpinner).performClick()
            answerField.setText("Rex")
            idle()
            nextAction.performClick()
        }
        waitUntil { screen() is RegisterPhoneFragment }
        val phoneScreen = screen() as RegisterPhoneFragment
        // The editable phone field lives inside the phone text field layout and is found by its
        // id.
        phoneScreen.binding.phoneNumberTextField.findViewById<EditText>(R.id.phoneField).setText(phone)
        idle()
        return phoneScreen
    }

    /** Opens the terms through their link and answers them with [button]. */
    private fun answerTerms(phoneScreen: RegisterPhoneFragment, button: Int) {
        val label = phoneScreen.binding.isTermsLabel
        (label.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java) }.single().onClick(label)
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(button).performClick()
        idle()
    }

    @Test
    fun aNewMemberRegistersThroughTheFourScreensAndEndsSignedIn() {
        val phoneScreen = toPhoneStep("2025550123")
        answerTerms(phoneScreen, DialogInterface.BUTTON_POSITIVE)
        phoneScreen.binding.nextAction.performClick()
        waitUntil { screen() is RegisterSMSFragment }
        // Only one user exists after the phone step, the one the server has just created.
        val user = backend.server.all<User>().single()
        with((screen() as RegisterSMSFragment).binding) {
            // The code is read back from the server's record of the last SMS sent to that phone.
            verificationCodeTextField.setText(backend.server.lastSmsCode(user.phoneNumber))
            idle()
            registerAction.performClick()
        }
        // peek leaves the intent in the queue, so it can still be read further down.
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }

        assertEquals(
            listOf("Bob", "Ray", "bob@example.com", "2025550123", "US", "In what city were you born?", "Rex"),
            with(user) { listOf(firstName, lastName, email, phoneNumber.filter(Char::isDigit), phoneNumberCountry, securityQuestion, securityAnswer) },
        )
        val account = runBlocking { AppComponent.koin.get<AccountRepository>().account() }!!
        // The stored access token must map to a server session of the new user, so the member
        // really ends up signed in.
        assertEquals(user.id, backend.server.session(account.access_token!!)!!.userId)
        assertEquals(user.id, account.profile_id)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(LaunchpadActivity::class.java.name, next.component!!.className)
        // Launchpad is started with a flag marking the first visit after registering.
        assertTrue(next.getBooleanExtra("args.is_first_registered", false))
    }

    @Test
    fun aNameFieldsErrorStaysUntilThatFieldIsFilled() {
        with(toNameStep().binding) {
            lastName.setText("Ray")
            // Typing and then clearing the last name gives that field a required-field error;
            // filling the first name afterwards must not clear it.
            lastName.setText("")
            idle()
            firstName.setText("Bob")
            idle()
            assertEquals(activity.getString(R.string.error_field_required), lastNameFieldLayout.error)
            lastName.setText("Ray")
            idle()
            assertNull(lastNameFieldLayout.error)
        }
    }

    @Test
    fun aPhoneNumberAlreadyRegisteredShowsTheServersFieldError() {
        // An existing member's phone number, so the server rejects the registration.
        val member = backend.member()
        val phoneScreen = toPhoneStep(member.phoneNumber)
        answerTerms(phoneScreen, DialogInterface.BUTTON_POSITIVE)
        phoneScreen.binding.nextAction.performClick()
        waitUntil { (ShadowDialog.getLatestDialog() as AlertDialog).isShowing }

        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("The given data was invalid.", dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle).text.toString())
        // The message is trimmed before comparing, so spacing around it does not matter.
        assertEquals("The phone number has already been taken.", dialog.findViewById<TextView>(android.R.id.message).text.trim().toString())
        // No second user was created, and the flow stays on the phone step.
        assertEquals(listOf(member), backend.server.all<User>())
        assertEquals(RegisterPhoneFragment::class.java, screen()!!.javaClass)
    }

    @Test
    fun nextOnThePhoneStepWaitsForTheTerms() {
        val phoneScreen = toPhoneStep("2025550123")
        val next = phoneScreen.binding.nextAction
        // Next stays disabled until the terms are accepted.
        assertFalse(next.isEnabled)

        answerTerms(phoneScreen, DialogInterface.BUTTON_POSITIVE)
        assertTrue(phoneScreen.binding.isTermsChecked.isChecked)
        assertTrue(next.isEnabled)

        answerTerms(phoneScreen, DialogInterface.BUTTON_NEGATIVE)
        // Declining the terms afterwards disables Next again.
        assertFalse(next.isEnabled)
    }
}
