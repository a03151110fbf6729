/*
 * Tracks per-document download state on top of the system DownloadManager, keeping it only in
 * memory. downloadDocument enqueues a request and marks the document as downloading. Nothing then
 * advances that state except refreshProgress, which the caller must invoke repeatedly to poll each
 * tracked request. Polling moves a document to downloaded, drops it on failure, or records a new
 * percentage. Every change is announced to listeners by document id, and they read the result back
 * through getStatus.
 */
package com.bribeno.connectplus.utils

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import com.bribeno.connectplus.R
import com.bribeno.connectplus.domain.model.DocumentModel
import com.bribeno.connectplus.domain.model.downloadsFileName
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class DownloadsManager(
    private val downloadManager: DownloadManager
) {
    /**
     * addListener skips a listener that is already present, so each one is called once per change.
     */
    private val listeners: MutableList<Listener> = mutableListOf()

    /**
     * Document ids known to be finished, either found on disk by refreshStatusForDocuments or
     * reported successful by the system.
     */
    private val downloadedIds: MutableSet<String> = mutableSetOf()

    //문서id - (요청id, 진행률) 쌍으로 저장. 여기서 요청id는 downloadManager에 의해 부여됨
    private val downloadingIds: MutableMap<String, Pair<Long, Int>> = hashMapOf()

    fun addListener(listener: Listener) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    /**
     * Only ever adds entries. It marks documents whose file is already on disk as downloaded,
     * skips ones already tracked, and never clears an entry whose file has gone.
     */
    fun refreshStatusForDocuments(ctx: Context, documents: List<DocumentModel>) {
        documents
            .filter { !isDownloadedOrDownloading(it.id) }
            .filter { DownloadUtils.isFileInDownloads(ctx, it.downloadsFileName) }
            .forEach { downloadedIds.add(it.id) }
    }

    fun downloadDocument(ctx: Context, document: DocumentModel) {
        // A repeat request for a document still in flight is ignored, so at most one system
        // download per document is tracked at a time.
        if (downloadingIds.containsKey(document.id)) return

        // Re-downloading a finished document takes it out of the downloaded set until the new
        // request succeeds.
        downloadedIds.remove(document.id)

        val destination = FileUtils.getDownloadsFile(ctx, document.downloadsFileName)

        val request = DownloadManager.Request(Uri.parse(document.downloadLink))
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationUri(Uri.fromFile(destination))
            .setTitle(document.name)
            .setDescription(ctx.getString(R.string.downloading))

        val reqId = downloadManager.enqueue(request)
        Timber.tag("DownloadsManager").d("Download document { name = ${document.name} id = ${document.id} reqId = $reqId }")

        // Starts at 0 percent, and listeners see the new Downloading state at once.
        downloadingIds[document.id] = reqId to 0
        notifyListeners(document.id)
    }

    fun refreshProgress() {
        if (downloadingIds.isEmpty()) return

        // A single query and cursor cover every request id this manager is tracking.
        val ids = downloadingIds.entries.map { entry -> entry.value.first }.toLongArray()
        val cursor = downloadManager.query(
            DownloadManager.Query().setFilterById(*ids)
        )

        while (cursor.moveToNext()) {
            val idColumn = cursor.getColumnIndex(DownloadManager.COLUMN_ID)
            val statusColumn = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)
            val titleColumn = cursor.getColumnIndex(DownloadManager.COLUMN_TITLE)

            val id = cursor.getLong(idColumn)
            val status = cursor.getInt(statusColumn)
            val title = cursor.getString(titleColumn)

            var progressText = ""

            // Pending and paused rows match no branch and leave the state unchanged.
            when (status) {
                DownloadManager.STATUS_RUNNING -> {
                    val totalColumn = cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES)
                    val savedColumn = cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR)

                    val totalBytes = cursor.getLong(totalColumn)
                    // An unknown total of zero or less gives no progress update. Otherwise, for
                    // example, 512 of 2048 bytes yields (512 * 100) / 2048 = 25.
                    progressText = if (totalBytes > 0) {
                        val downloadedBytes = cursor.getLong(savedColumn)
                        val progress = ((downloadedBytes * 100L) / totalBytes).toInt()
                        progressText = " progress = $progress "
                        onDownloadProgressChanged(id, progress)
                        progressText
                    } else ""
                }
                DownloadManager.STATUS_SUCCESSFUL -> onDownloadSuccessful(id)
                DownloadManager.STATUS_FAILED -> onDownloadFailed(id)
            }

            Timber.tag("DownloadsManager").d("Download info { id = $id status = $status $progressText title = $title }")
        }
        cursor.close()
    }

    fun getStatus(id: String): Status {
        return when {
            downloadedIds.contains(id) -> Status.Downloaded
            // Downloaded wins if an id is somehow in both collections.
            downloadingIds.containsKey(id) -> Status.Downloading(progress = downloadingIds[id]?.second ?: 0)
            else -> Status.NotDownloaded
        }
    }

    private fun isDownloadedOrDownloading(id: String): Boolean = downloadedIds.contains(id) || downloadingIds.containsKey(id)

    private fun onDownloadFailed(downloadId: Long) {
        // Finds the document by scanning the tracked entries in order; a request id that is no
        // longer tracked is ignored.
        val documentId = downloadingIds.entries.find { it.value.first == downloadId }?.key ?: return
        downloadingIds.remove(documentId)
        notifyListeners(documentId)
    }

    private fun onDownloadProgressChanged(downloadId: Long, progress: Int) {
        val documentId = downloadingIds.entries.find { it.value.first == downloadId }?.key ?: return
        // Keeps the same request id and replaces only the percentage.
        downloadingIds[documentId] = downloadId to progress
        notifyListeners(documentId)
    }

    private fun onDownloadSuccessful(downloadId: Long) {
        val documentId = downloadingIds.entries.find { it.value.first == downloadId }?.key ?: return
        downloadingIds.remove(documentId)
        downloadedIds.add(documentId)
        notifyListeners(documentId)
    }

    private fun notifyListeners(id: String) {
        listeners.forEach {
            it.onStatusUpdated(id)
        }
    }

    sealed class Status {
        object NotDownloaded : Status()
        data class Downloading(val progress: Int) : Status()
        object Downloaded : Status()
    }

    interface Listener {
        fun onStatusUpdated(id: String)
    }

}
