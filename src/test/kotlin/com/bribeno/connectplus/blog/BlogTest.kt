/*
 * Checks the blog list and an entry's screen against entries seeded on the backend server.
 * openBlog adds two categories and three entries published one, two and three days back, opens the
 * Menu's Blog entry through ContentScreens and waits for rows. Each test then drives that screen
 * with the ContentScreens helpers. The expected list orders follow from those publication dates,
 * newest first.
 */
package com.bribeno.connectplus.blog

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import com.bribeno.connectplus.Backend
import com.bribeno.connectplus.ContentScreens
import com.bribeno.connectplus.R
import com.bribeno.connectplus.assertARefreshDuringALoadListsEachItemOnce
import com.bribeno.connectplus.backend.BlogCategory
import com.bribeno.connectplus.backend.BlogEntry
import com.bribeno.connectplus.backend.Organization
import com.bribeno.connectplus.presentation.blogentries.BlogListFragment
import com.bribeno.connectplus.presentation.common.dialog.FullScreenImageDialog
import com.bribeno.connectplus.profile.screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.LocalDateTime

@RunWith(RobolectricTestRunner::class)
class BlogTest {
    @get:Rule
    val backend = Backend()

    /** A member on the Menu's Blog entry, three entries in two categories. */
    private fun openBlog(): ContentScreens {
        val organization = Organization("Local 12")
        val news = backend.server.add(BlogCategory(organization.id, "News"))
        val events = backend.server.add(BlogCategory(organization.id, "Events"))
        // One clock reading for all three dates keeps their one-day gaps exact, so the order
        // asserted in the tests is fixed.
        val now = LocalDateTime.now()
        backend.server.add(BlogEntry(organization.id, "Strike vote results", "<p>The vote passed.</p>", publicationDate = now.minusDays(1), categoryIds = listOf(news.id)))
        backend.server.add(BlogEntry(organization.id, "Summer picnic", "<p>Bring a dish.</p>", publicationDate = now.minusDays(2), categoryIds = listOf(events.id)))
        // The only entry in both categories and the only one with a hero image, served from the
        // server's own URL; the entry screen test depends on both.
        backend.server.add(BlogEntry(organization.id, "Contract news and picnic", "<p>Both.</p>", publicationDate = now.minusDays(3), categoryIds = listOf(news.id, events.id),
            heroImage = "${backend.server.url}picnic.png"))
        return ContentScreens(backend, organization).apply {
            menuEntry(activity.getString(R.string.menu_item_blog_post))
            // Waiting for the first rows means every test starts with the list loaded.
            waitUntil { rows(R.id.blogTitle).isNotEmpty() }
        }
    }

    @Test
    fun choosingACategoryListsOnlyItsEntries() = with(openBlog()) {
        assertEquals(listOf("Strike vote results", "Summer picnic", "Contract news and picnic"), rows(R.id.blogTitle))
        chooseFromToolbarMenu(R.id.filter_action, "Events")
        // "Events" holds the second and third entries, and they keep their date order.
        waitUntil { rows(R.id.blogTitle) == listOf("Summer picnic", "Contract news and picnic") }
        // Choosing the all-categories label clears the filter and brings back all three.
        chooseFromToolbarMenu(R.id.filter_action, activity.getString(R.string.label_all_categories))
        waitUntil { rows(R.id.blogTitle).size == 3 }
    }

    @Test
    fun aRefreshDuringALoadListsEachEntryOnce() = with(openBlog()) {
        val model = (activity.screen as BlogListFragment).viewModel
        // The view model is taken from the fragment on screen; its refresh call, its load-more
        // call and a reader of its current entries are handed to the shared assertion.
        backend.assertARefreshDuringALoadListsEachItemOnce(model::refresh, model::loadMoreIfNeeded) { model.stateFlow.value.blogEntries }
    }

    @Test
    fun aTitleSearchNarrowsTheList() = with(openBlog()) {
        // "picnic" occurs in two titles but not in "Strike vote results", so exactly those two
        // must remain.
        search("picnic")
        waitUntil { rows(R.id.blogTitle) == listOf("Summer picnic", "Contract news and picnic") }
    }

    @Test
    fun openingAnEntryShowsItsTitleTagsAndBodyAndItsImageFullScreen() = with(openBlog()) {
        click("Contract news and picnic")
        waitUntil { activity.findViewById<TextView?>(R.id.title)?.text?.isNotEmpty() == true }
        assertEquals("Contract news and picnic", activity.findViewById<TextView>(R.id.title).text.toString())
        val tags = activity.findViewById<ViewGroup>(R.id.categories_container)
        assertEquals(setOf("News", "Events"), views(tags).filterIsInstance<TextView>().map { it.text.toString() }.toSet())
        // The body reaches the WebView as the entry's HTML unchanged, read from what Robolectric
        // recorded for the last loadDataWithBaseURL call.
        assertEquals("<p>Both.</p>", shadowOf(activity.findViewById<WebView>(R.id.web_view)).lastLoadDataWithBaseURL.data)
        // a link in the body that no app here opens is taken and left, without a crash
        shadowOf(activity.application).checkActivities(true)
        val body = activity.findViewById<WebView>(R.id.web_view)
        assertTrue(shadowOf(body).webViewClient.shouldOverrideUrlLoading(body, "unknown-scheme:page"))
        // Tapping the hero image must open it in a FullScreenImageDialog.
        activity.findViewById<View>(R.id.image).performClick()
        waitUntil { activity.supportFragmentManager.fragments.any { it is FullScreenImageDialog } }
    }
}
