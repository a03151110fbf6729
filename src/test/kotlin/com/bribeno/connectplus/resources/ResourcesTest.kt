/*
 * Drives the Resources tab and the managed-pages menu under Robolectric against the in-memory
 * `backend` rule, seeding records on its server and then asserting on what the screens show. Most
 * tests start from openResources, which seeds categories and resources, opens the tab and hands
 * back the ContentScreens that each test runs inside `with`. Between them they cover filtering and
 * sorting, a refresh during a load, Page versus Link resources, a retry after a failed page load,
 * and managed pages in the menu.
 */
package com.bribeno.connectplus.resources

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import com.bribeno.connectplus.Backend
import com.bribeno.connectplus.ContentScreens
import com.bribeno.connectplus.R
import com.bribeno.connectplus.assertARefreshDuringALoadListsEachItemOnce
import com.bribeno.connectplus.backend.ManagedPage
import com.bribeno.connectplus.backend.Organization
import com.bribeno.connectplus.backend.Resource
import com.bribeno.connectplus.backend.ResourceCategory
import com.bribeno.connectplus.presentation.main.BottomNavigationMenuItem
import com.bribeno.connectplus.presentation.resources.ResourcesFragment
import com.bribeno.connectplus.profile.screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.LocalDateTime

@RunWith(RobolectricTestRunner::class)
class ResourcesTest {
    @get:Rule
    val backend = Backend()

    /**
     * managedPagesEnabled is what lets the last test find the ManagedPage in the menu; the
     * resource tests do not depend on it.
     */
    private val organization = Organization("Local 12", managedPagesEnabled = true)

    /** A member on the Resources tab: two guides (a page and a link) and a form. */
    private fun openResources(): ContentScreens {
        // The createdAt values are staggered so the default order is fixed: the link is 1 day old,
        // the handbook 2 and the grievance form 3.
        val now = LocalDateTime.now()
        backend.server.add(ResourceCategory(organization.id, "guides", "Guides"))
        backend.server.add(ResourceCategory(organization.id, "forms", "Forms"))
        backend.server.add(Resource(organization.id, "Page", "Shop steward handbook", "guides", content = "<p>Know your rights.</p>", createdAt = now.minusDays(2)))
        backend.server.add(Resource(organization.id, "Link", "Benefits portal", "guides", url = "https://example.org/benefits", createdAt = now.minusDays(1)))
        backend.server.add(Resource(organization.id, "Page", "Grievance form", "forms", content = "<p>Fill in.</p>", createdAt = now.minusDays(3)))
        return ContentScreens(backend, organization).apply {
            bottomTab(BottomNavigationMenuItem.RESOURCES)
            // Waiting for all three rows means the first load has finished before any test clicks
            // or reads rows.
            waitUntil { rows(R.id.title).size == 3 }
        }
    }

    @Test
    fun aCategoryNarrowsTheResourcesAndSortingByTitleOrdersThem() = with(openResources()) {
        // The default order is newest createdAt first: portal (−1 day), handbook (−2), form (−3).
        assertEquals(listOf("Benefits portal", "Shop steward handbook", "Grievance form"), rows(R.id.title))
        chooseFromToolbarMenu(R.id.filter_action, "Guides")
        waitUntil { rows(R.id.title) == listOf("Benefits portal", "Shop steward handbook") }
        // Z–A title sort within Guides puts "Shop…" ahead of "Benefits…".
        chooseFromToolbarMenu(R.id.sort_action, activity.getString(R.string.sort_za_title))
        waitUntil { rows(R.id.title) == listOf("Shop steward handbook", "Benefits portal") }
        chooseFromToolbarMenu(R.id.filter_action, activity.getString(R.string.label_all_resources))
        // Going back to all resources keeps the Z–A sort, so all three titles are listed in
        // reverse alphabetical order: S, G, B.
        waitUntil { rows(R.id.title) == listOf("Shop steward handbook", "Grievance form", "Benefits portal") }
    }

    @Test
    fun aRefreshDuringALoadListsEachResourceOnce() = with(openResources()) {
        val model = (activity.screen as ResourcesFragment).viewModel
        // The shared helper gets the model's refresh and load-more actions plus a reader of the
        // loaded list, so it can interleave them and count duplicates.
        backend.assertARefreshDuringALoadListsEachItemOnce(model::refresh, model::loadMoreIfNeeded) { model.stateFlow.value.resources }
    }

    @Test
    fun aPageResourceOpensItsPageWithItsContentAndALinkOpensInTheBrowser() = with(openResources()) {
        click("Benefits portal")
        // A Link resource leaves the app: the next started activity carries its URL.
        assertEquals("https://example.org/benefits", shadowOf(activity).nextStartedActivity.data.toString())
        click("Shop steward handbook")
        waitUntil { activity.findViewById<WebView?>(R.id.web_view)?.let { shadowOf(it).lastLoadDataWithBaseURL } != null }
        // A Page resource opens in-app, so no activity is started for it.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals("<p>Know your rights.</p>", shadowOf(activity.findViewById<WebView>(R.id.web_view)).lastLoadDataWithBaseURL.data)
        assertEquals("Shop steward handbook", activity.findViewById<TextView>(R.id.title).text.toString())
        // The caption shows the category's title "Guides", not its slug "guides".
        assertEquals("Guides", activity.findViewById<TextView>(R.id.caption).text.toString())
        assertEquals("Shop steward handbook", toolbarTitle())
    }

    @Test
    fun aPageThatFailsToLoadLoadsOnRetry() = with(openResources()) {
        val page = backend.server.all<Resource>().first { it.title == "Grievance form" }
        // Removing the record makes the page request fail; the same object is re-added at 88,
        // keeping its id, so the retry can find it.
        backend.server.remove(page)
        click("Grievance form")
        waitUntil { activity.findViewById<View?>(R.id.retry_action)?.isShown == true }
        val retry = activity.findViewById<TextView>(R.id.retry_action)
        // The error layout holds exactly the message and then the retry button, in that order.
        assertEquals(listOf("Nothing was found here", "Retry"), views(retry.parent as ViewGroup).filterIsInstance<TextView>().map { it.text.toString() })
        backend.server.add(page)
        retry.performClick()
        waitUntil { activity.findViewById<WebView>(R.id.web_view).let { shadowOf(it).lastLoadDataWithBaseURL?.data } == "<p>Fill in.</p>" }
    }

    @Test
    fun withManagedPagesEnabledTheMenuListsThemAndOneOpensWithItsContent() {
        backend.server.add(ManagedPage(organization.id, "Member benefits", "<h1>Benefits</h1>"))
        with(ContentScreens(backend, organization)) {
            bottomTab(BottomNavigationMenuItem.MENU)
            waitUntil { scrolledTo("Member benefits") }
            click("Member benefits")
            waitUntil { activity.findViewById<WebView?>(R.id.web_view)?.let { shadowOf(it).lastLoadDataWithBaseURL } != null }
            assertEquals("<h1>Benefits</h1>", shadowOf(activity.findViewById<WebView>(R.id.web_view)).lastLoadDataWithBaseURL.data)
            assertEquals("Member benefits", toolbarTitle())
            // a link in the page that no app here opens is taken and left, without a crash
            shadowOf(activity.application).checkActivities(true)
            val page = activity.findViewById<WebView>(R.id.web_view)
            // True means the WebView client handled the URL itself instead of letting the WebView
            // load it.
            assertTrue(shadowOf(page).webViewClient.shouldOverrideUrlLoading(page, "unknown-scheme:page"))
        }
    }
}
