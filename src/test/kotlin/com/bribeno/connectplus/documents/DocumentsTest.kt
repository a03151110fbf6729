/*
 * Tests the Documents screens reached from the Menu, with a ContentScreens helper driving the
 * activity and the Backend rule's server holding one folder. openContracts adds the folder, a
 * sub-folder and three documents dated 1 to 3 days ago, opens the Documents entry and steps into
 * Contracts, waiting for four rows. The tests then check sorting and search, a request handed to
 * Android's DownloadManager, and how a file already in the app's Downloads directory is marked and
 * opened through a content URI.
 */
package com.bribeno.connectplus.documents

import android.app.DownloadManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Environment
import android.view.View
import android.widget.TextView
import com.bribeno.connectplus.Backend
import com.bribeno.connectplus.ContentScreens
import com.bribeno.connectplus.R
import com.bribeno.connectplus.backend.Document
import com.bribeno.connectplus.backend.Folder
import com.bribeno.connectplus.backend.Organization
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.time.LocalDateTime
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class DocumentsTest {
    @get:Rule
    val backend = Backend()

    private val organization = Organization("Local 12")
    private val contracts = Folder(organization.id, "Contracts")
    private val now = LocalDateTime.now()
    /**
     * Only bylaws carries content bytes; it is the document the download and open tests use.
     */
    private val bylaws = Document(organization.id, contracts.id, "Bylaws.pdf", "%PDF bylaws".toByteArray(), createdAt = now.minusDays(3))
    /**
     * Ages are agreement 1 day, minutes 2 days and bylaws 3 days, which fixes the default order
     * asserted in the first test.
     */
    private val agreement = Document(organization.id, contracts.id, "Agreement.pdf", createdAt = now.minusDays(1))
    private val minutes = Document(organization.id, contracts.id, "Minutes.pdf", createdAt = now.minusDays(2))

    /** A member on the Menu's Documents entry, in the folder Contracts (three documents and a sub-folder). */
    private fun openContracts(): ContentScreens {
        // Everything is added to the server before the screens open, so the first load already
        // sees it.
        listOf(contracts, Folder(organization.id, "Archive", contracts.id, createdAt = now), bylaws, agreement, minutes).forEach { backend.server.add(it) }
        return ContentScreens(backend, organization).apply {
            menuEntry(activity.getString(R.string.documents_menu_item))
            // Only Contracts is listed at the top level; Archive sits inside it through its parent
            // id.
            waitUntil { rows(R.id.name) == listOf("Contracts") }
            click("Contracts")
            // Four rows: Archive plus the three documents.
            waitUntil { rows(R.id.name).size == 4 }
        }
    }

    private fun downloads(name: String) = File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), name)

    @Test
    fun aFoldersContentsSortAToZAndZToAAndNarrowBySearch() = with(openContracts()) {
        // Default order puts the sub-folder first, then documents newest first: 1, 2, then 3 days
        // old.
        assertEquals(listOf("Archive", "Agreement.pdf", "Minutes.pdf", "Bylaws.pdf"), rows(R.id.name))
        chooseFromToolbarMenu(R.id.sort_action, activity.getString(R.string.sort_az_title))
        // A to Z sorts the folder among the documents by name, so Agreement.pdf comes before
        // Archive.
        waitUntil { rows(R.id.name) == listOf("Agreement.pdf", "Archive", "Bylaws.pdf", "Minutes.pdf") }
        chooseFromToolbarMenu(R.id.sort_action, activity.getString(R.string.sort_za_title))
        waitUntil { rows(R.id.name) == listOf("Minutes.pdf", "Bylaws.pdf", "Archive", "Agreement.pdf") }
        // Searching "a" drops only Minutes.pdf, which has no a. Archive and Agreement.pdf still
        // match through their capital A, so matching ignores case, and the Z to A order is kept.
        search("a")
        waitUntil { rows(R.id.name) == listOf("Bylaws.pdf", "Archive", "Agreement.pdf") }
    }

    @Test
    fun tappingADocumentsDownloadEnqueuesTheStandInsLinkIntoTheDownloadsFolder() = with(openContracts()) {
        // Re-reads the row each time, since the row's view can be rebound as the status changes.
        fun details() = row(R.id.name, "Bylaws.pdf").findViewById<TextView>(R.id.details).text.toString()
        row(R.id.name, "Bylaws.pdf").findViewById<View>(R.id.download_action).performClick()
        val downloadManager = shadowOf(activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        // The shadow DownloadManager records requests and downloads nothing.
        waitUntil { downloadManager.requestCount == 1 }
        val request = shadowOf(downloadManager.getRequest(0))
        assertTrue(request.uri.toString().startsWith("${backend.server.url}files/download/"))
        // The destination is the app's external Downloads directory, named as document name, an
        // underscore and the document id; the open test relies on the same name.
        assertEquals(Uri.fromFile(downloads("Bylaws.pdf_${bylaws.id}")), request.destination)
        waitUntil { details().endsWith(activity.getString(R.string.downloading)) }
        // DownloadManager reports it done: on its next poll the row shows it downloaded
        request.status = DownloadManager.STATUS_SUCCESSFUL
        // Advancing the main looper by a second makes any delayed status check due.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        waitUntil { details().endsWith(activity.getString(R.string.label_downloaded)) }
    }

    @Test
    fun aDocumentInTheDownloadsFolderShowsAsDownloadedAndOpensThroughTheFileProvider() {
        // Writes the file under the download's name before the screens open, so the row should
        // read as downloaded without any request.
        downloads("Bylaws.pdf_${bylaws.id}").apply { parentFile!!.mkdirs() }.writeText("%PDF bylaws")
        with(openContracts()) {
            val details = row(R.id.name, "Bylaws.pdf").findViewById<TextView>(R.id.details).text.toString()
            assertTrue(details, details.endsWith(activity.getString(R.string.label_downloaded)))
            // no app can show it: the error
            shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
            click("Bylaws.pdf")
            waitUntil { shown(activity.getString(R.string.error_no_application_to_open_file)) != null }
            // a PDF viewer is installed: it gets the file through the FileProvider
            val viewer = ComponentName("org.example.viewer", "org.example.viewer.ViewActivity")
            // Registers an activity filtering ACTION_VIEW on content URIs of type application/pdf,
            // so the same tap now resolves.
            shadowOf(activity.packageManager).addActivityIfNotPresent(viewer)
            shadowOf(activity.packageManager).addIntentFilterForActivity(viewer, IntentFilter(Intent.ACTION_VIEW).apply {
                addCategory(Intent.CATEGORY_DEFAULT)
                addDataScheme("content")
                addDataType("application/pdf")
            })
            click("Bylaws.pdf")
            waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
            val intent = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, intent.action)
            // The URI uses the app's FileProvider authority and a downloads path with the on-disk
            // file name.
            assertEquals("content://com.bribeno.connectplus.fileprovider/downloads/Bylaws.pdf_${bylaws.id}", intent.data.toString())
            assertEquals("application/pdf", intent.type)
        }
    }
}
