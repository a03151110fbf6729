/*
 * Tests the launchpad, where a signed-in member picks an organization. Before each test the member
 * is active in Local 12 and invited to Harbor Union; the member is signed in and
 * SyncAccountUseCase runs to completion before LaunchpadActivity is built, and setup waits for two
 * rows. The tests read the stored account from AccountRepository through Koin. They check what
 * picking the active organization stores, that an invited membership stores nothing, and that
 * logging out clears the account and the server session.
 */
package com.bribeno.connectplus.launchpad

import android.content.DialogInterface
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.bribeno.connectplus.AppComponent
import com.bribeno.connectplus.Backend
import com.bribeno.connectplus.R
import com.bribeno.connectplus.backend.Membership
import com.bribeno.connectplus.backend.Organization
import com.bribeno.connectplus.domain.interactor.user.SyncAccountUseCase
import com.bribeno.connectplus.domain.repository.AccountRepository
import com.bribeno.connectplus.presentation.launchpad.LaunchpadActivity
import com.bribeno.connectplus.presentation.launchpad.OrganizationMembershipStatusAlertFragment
import com.bribeno.connectplus.presentation.main.MainActivity
import com.bribeno.connectplus.presentation.onBoarding.OnBoardingActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class LaunchpadTest {
    @get:Rule
    val backend = Backend()

    private val accounts get() = AppComponent.koin.get<AccountRepository>()
    /**
     * The primary colour is expected to be copied into the stored account once Local 12 is picked.
     */
    private val local12 = Organization("Local 12", state = "Ohio", primaryColor = "#123456", secondaryColor = "#654321")
    private val harbor = Organization("Harbor Union", state = "Maine")
    private lateinit var activity: LaunchpadActivity

    /** A member active in Local 12 and invited to Harbor Union, signed in as the login screens do, on the launchpad. */
    @Before
    fun signedInOnTheLaunchpad() {
        val user = backend.member(local12)
        backend.server.add(harbor)
        // An invited membership: the launchpad lists it, but picking it only opens a status
        // dialog.
        backend.server.add(Membership(harbor.id, user.id, "Ann", "Lee", status = "invited"))
        backend.signIn(user)
        runBlocking { AppComponent.koin.get<SyncAccountUseCase>().execute(Unit) }
        activity = Robolectric.buildActivity(LaunchpadActivity::class.java).setup().get()
        waitUntil { rows().size == 2 }
    }

    @Test
    fun showsBothOrganizationsAndPicksTheActiveOne() {
        // The expected order puts Harbor Union first, so rows()[0] is the invited organization and
        // rows()[1] is Local 12.
        assertEquals(listOf("Harbor Union", "Local 12"), rows().map { it.findViewById<TextView>(R.id.name).text.toString() })
        rows()[1].performClick()
        // nextStartedActivity removes the intent it returns, so each pass of the wait looks at the
        // next intent started.
        waitUntil { shadowOf(activity).nextStartedActivity?.component?.className == MainActivity::class.java.name }
        val account = accounts.accountBlocking()
        assertEquals(local12.id, account.organization_id)
        assertEquals("#123456", account.organization_primary_color)
        // The stored membership id must be the member's Local 12 membership, not the Harbor Union
        // one.
        assertEquals(backend.server.all<Membership>().single { it.organizationId == local12.id }.id, account.organization_my_membership_id)
    }

    @Test
    fun anInvitedMembershipShowsItsStatusAndChangesNothing() {
        rows()[0].performClick()
        // The status dialog is a fragment, so it is found among the activity's fragments.
        waitUntil { activity.supportFragmentManager.fragments.any { it is OrganizationMembershipStatusAlertFragment } }
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<OrganizationMembershipStatusAlertFragment>().single()
        assertEquals(activity.getString(R.string.organization_membership_status_invite_not_accepted_title),
            dialog.requireView().findViewById<TextView>(R.id.title).text.toString())
        // organization_id stays null and no activity starts, so an invited membership changes
        // nothing.
        assertNull(accounts.accountBlocking().organization_id)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun logoutAfterConfirmationForgetsTheAccountAndRevokesTheToken() {
        // The token is taken before logout so the server can be checked for its session
        // afterwards.
        val token = accounts.accountBlocking().access_token!!
        val logout = activity.findViewById<TextView>(R.id.logout)
        (logout.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java).single().onClick(logout) }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { shadowOf(activity).nextStartedActivity?.component?.className == OnBoardingActivity::class.java.name }
        assertNull(runBlocking { accounts.account() })
        // After confirming, the server must no longer hold a session for the old token.
        assertNull(backend.server.session(token))
    }

    private fun rows() = activity.findViewById<RecyclerView>(R.id.recycler_view).let { list -> (0 until list.childCount).map { list.getChildAt(it) } }

    /**
     * account()!! throws NullPointerException if no account is stored.
     */
    private fun AccountRepository.accountBlocking() = runBlocking { account()!! }

    private fun waitUntil(timeoutMs: Long = 5000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            // idle() runs only work already due and does not advance the looper clock; the timeout
            // is 5 seconds by default.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
