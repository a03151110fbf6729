/*
 * Robolectric tests of the account profile screen. openProfile opens it from the main menu and
 * waits until the first name is bound, then checks that the version label reads "Version 1.0". One
 * test picks a gallery picture, runs the crop activity for real, and checks that the backend
 * stores a square avatar whose large-size URL reaches both the screen's state and the stored
 * account. The other confirms deactivation, follows the sign-out into onboarding and checks that
 * signing in again is refused. dialogView waits for the screen's last child fragment to be a
 * showing DialogFragment and returns its window's root view for tapping.
 */
package com.bribeno.connectplus.profile

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.bribeno.connectplus.AppComponent
import com.bribeno.connectplus.Backend
import com.bribeno.connectplus.R
import com.bribeno.connectplus.backend.User
import com.bribeno.connectplus.domain.repository.AccountRepository
import com.bribeno.connectplus.presentation.connectProfile.ConnectProfileFragment
import com.bribeno.connectplus.presentation.login.LoginPhoneFragment
import com.bribeno.connectplus.presentation.main.MainActivity
import com.bribeno.connectplus.presentation.onBoarding.OnBoardingActivity
import com.bribeno.connectplus.presentation.splash.SplashFragment
import com.yalantis.ucrop.UCropActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class ConnectProfileTest {
    @get:Rule
    val backend = Backend()

    /**
     * Reads the stored account again on each access; it is null once the member is signed out.
     */
    private val account get() = runBlocking { AppComponent.koin.get<AccountRepository>().account() }

    private fun openProfile(user: User): MainActivity = backend.mainMenu(user).apply {
        window.decorView.tap(getString(R.string.menu_item_accounts))
        waitUntil { (screen as? ConnectProfileFragment)?.binding?.firstName?.optionValue?.text == user.firstName }
        assertEquals("Version 1.0", (screen as ConnectProfileFragment).binding!!.appVersion.text.toString())
    }

    /** The dialog fragment the profile screen shows, once its view is up. */
    private fun MainActivity.dialogView(): View {
        // Only the most recently added child fragment of the current screen is checked.
        waitUntil { (screen!!.childFragmentManager.fragments.lastOrNull() as? DialogFragment)?.dialog?.isShowing == true }
        return (screen!!.childFragmentManager.fragments.last() as DialogFragment).dialog!!.window!!.decorView
    }

    @Test
    fun aGalleryPictureIsCroppedAndUploadedAsTheNewAvatar() {
        val user = backend.member()
        val activity = openProfile(user)
        shadowOf(activity.application).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES)

        activity.findViewById<View>(R.id.edit).performClick()
        activity.dialogView().tap(activity.getString(R.string.label_gallery_picture))
        // nextStartedActivityForResult returns and removes the picker request, so the next call
        // finds the crop request.
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.intent.action)
        // Robolectric's ImageDecoder cannot read a picked Uri's file descriptor: the picker answers with the
        // picture itself, the other form MediaFragment takes
        val picture = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().putExtra("data", picture))

        // A picked picture leads to a second request for a result, the crop.
        val crop = shadowOf(activity).nextStartedActivityForResult
        // The crop activity is built from the app's own Intent, and its result code and Intent are
        // passed back to the profile activity.
        val cropper = Robolectric.buildActivity(UCropActivity::class.java, crop.intent).setup().get()
        shadowOf(activity).receiveResult(crop.intent, shadowOf(cropper).resultCode, shadowOf(cropper).resultIntent)
        waitUntil { activity.window.decorView.find(activity.getString(R.string.success_change_profile_picture)) != null }

        val avatar = backend.server.all<User>().single().avatar!!
        val uploaded = BitmapFactory.decodeByteArray(avatar.bytes, 0, avatar.bytes.size)
        // The 300×200 picture's shorter side is 200, so the square cut comes out 200×200.
        assertEquals(200 to 200, uploaded.width to uploaded.height) // a square cut, no larger than the screen asks
        // The expected URL is the server's base URL, then files/<avatar id>?size=large, so the
        // base URL must end with a slash.
        val url = "${backend.server.url}files/${avatar.id}?size=large"
        assertEquals(url, (activity.screen as ConnectProfileFragment).viewModel.stateFlow.value.account!!.profile!!.avatarLargeUrl)
        // The same URL is saved in the local account.
        assertEquals(url, account!!.profile_avatar_large)
    }

    @Test
    fun deactivatingSignsOutForGood() {
        val user = backend.member()
        val activity = openProfile(user)

        activity.findViewById<View>(R.id.deactivate_account).performClick()
        val confirmation = activity.dialogView()
        // the fragment framework makes the confirmation again after a rotation or a process death
        val shown = activity.screen!!.childFragmentManager.fragments.last()
        // Instantiating the dialog class by name through the fragment factory repeats what
        // recreation does; it throws if the class cannot be built without arguments.
        activity.supportFragmentManager.fragmentFactory.instantiate(activity.classLoader, shown.javaClass.name)
        confirmation.tap(activity.getString(R.string.profile_deactivate_account_dialog_positive_button))
        // Confirming finishes MainActivity, after which the stored account is gone and the server
        // user is flagged deactivated.
        waitUntil { activity.isFinishing }
        assertNull(account)
        assertTrue(backend.server.all<User>().single().deactivated)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(OnBoardingActivity::class.java.name, next.component!!.className)

        // Onboarding is built from the Intent the sign-out started.
        val onBoarding = Robolectric.buildActivity(OnBoardingActivity::class.java, next).setup().get()
        fun current() = onBoarding.supportFragmentManager.findFragmentById(R.id.fragmentContainer)
        // Waits for the splash screen's sign-in button to be shown.
        waitUntil { (current() as? SplashFragment)?.binding?.signIn?.isShown == true }
        (current() as SplashFragment).binding.signIn.performClick()
        waitUntil { current() is LoginPhoneFragment }
        // Enters the deactivated member's own phone number.
        onBoarding.findViewById<TextView>(R.id.phoneField).text = user.phoneNumber
        (current() as LoginPhoneFragment).binding.sendCode.performClick()
        // The server refuses the code request, and the dialog's message text is checked word for
        // word.
        waitUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString()
        assertEquals("This account has been deactivated.", message)
    }
}
