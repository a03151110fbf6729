/*
 * Drives a folder screen: it loads the folder's title and its contents page by page, with a chosen
 * sort order and search query, tracks download status and sends one-off UI events. Creation starts
 * the title load, the first page load and a once-a-second download-progress loop. Every page load
 * goes through loadMoreContent, which uses currentPage, isLoadingPage and canLoadMorePages to
 * avoid overlapping loads and to stop at the last page. Refresh, retry, sort and query changes
 * reset or cancel that paging state before loading again. Download status changes come back
 * through onStatusUpdated and are turned into per-item change events.
 */
package com.bribeno.connectplus.presentation.documents

import androidx.lifecycle.viewModelScope
import com.bribeno.connectplus.appContext
import com.bribeno.connectplus.domain.interactor.documents.GetDocumentUseCase
import com.bribeno.connectplus.domain.interactor.documents.GetFolderContentsUseCase
import com.bribeno.connectplus.domain.interactor.documents.GetFolderInfoUseCase
import com.bribeno.connectplus.domain.model.DocumentItem
import com.bribeno.connectplus.domain.model.DocumentModel
import com.bribeno.connectplus.domain.model.FolderContentsSortBy
import com.bribeno.connectplus.domain.model.downloadsFileName
import com.bribeno.connectplus.domain.model.title
import com.bribeno.connectplus.presentation.customViews.PowerMenuItem
import com.bribeno.connectplus.utils.DownloadsManager
import com.bribeno.connectplus.utils.FileUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class FolderContentsViewModelImpl(
    private val fetchFolderInfo: GetFolderInfoUseCase,
    private val fetchFolderContents: GetFolderContentsUseCase,
    private val downloadsManager: DownloadsManager,
    private val fetchDocument: GetDocumentUseCase,
    override val folderId: String,
    override val folderName: String
) : FolderContentsViewModel(), DownloadsManager.Listener {
    /**
     * Holds the page load in flight so refresh and retry can cancel it before starting another.
     */
    private var currentJob: Job? = null

    /**
     * Zero-based index of the next page to request; page 0 replaces the list instead of appending.
     */
    private var currentPage = 0
    private var isLoadingPage = false

    override val stateFlow =
        MutableStateFlow(
            UiState(
                title = folderName,
                sortByItems = FolderContentsSortBy.values().map {
                    PowerMenuItem(
                        it.name,
                        it.title(appContext)
                    )
                },
                selectedSortByItemId = FolderContentsSortBy.NEWEST.name
            )
        )
    /**
     * Buffered so events sent before the UI collects are kept; receiveAsFlow hands each event to a
     * single collector.
     */
    private val eventChannel = Channel<UiEvent>(Channel.BUFFERED)
    override val eventsFlow = eventChannel.receiveAsFlow()

    private val perPage = 15
    /**
     * Becomes false once a page returns fewer than perPage items.
     */
    private var canLoadMorePages = true

    init {
        loadState()
    }

    private fun loadState() {
        loadFolderInfo()
        loadMoreContent()

        // The listener is registered here and removed in onCleared; the polling loop ends only
        // when viewModelScope is cancelled.
        viewModelScope.launch {
            downloadsManager.addListener(this@FolderContentsViewModelImpl)
            while (true) {
                delay(1000)
                downloadsManager.refreshProgress()
            }
        }
    }

    override fun refresh() {
        // Cancels the old load first, then resets paging so the next load requests page 0 and
        // replaces the list.
        currentJob?.cancel()
        currentPage = 0
        isLoadingPage = false
        canLoadMorePages = true

        loadMoreContent()
    }

    override fun retry() {
        when {
            // A null title sends retry down the folder-info path, and contents are reloaded only
            // if none are shown yet.
            stateFlow.value.title == null -> {
                loadFolderInfo()
                if (stateFlow.value.documents.isEmpty()) {
                    loadMoreContent()
                }
            }

            else -> {
                // Otherwise the current page is retried; currentPage was not advanced by the
                // failed load.
                currentJob?.cancel()
                isLoadingPage = false

                loadMoreContent()
            }
        }
    }

    override fun onChangeSelectedSortBy(id: String) {
        if (stateFlow.value.selectedSortByItemId == id) return
        // Clearing documents keeps items in the old order from showing while the new order loads.
        stateFlow.value = stateFlow.value.copy(selectedSortByItemId = id, documents = emptyList())
        refresh()
    }

    override fun onQueryChanged(query: String?) {
        if (query == stateFlow.value.query) return
        stateFlow.value = stateFlow.value.copy(query = query)
        refresh()
    }

    private fun loadFolderInfo() = doWork {
        val folderInfo = fetchFolderInfo.execute(folderId)
        stateFlow.value = stateFlow.value.copy(title = folderInfo.name)
    }

    private fun loadMoreContent() {
        if (isLoadingPage) return
        if (!canLoadMorePages) return
        isLoadingPage = true
        currentJob = doWork {
            try {
                // The selected id is always a FolderContentsSortBy name, because sortByItems is
                // built from those names.
                val sortBy = FolderContentsSortBy.valueOf(stateFlow.value.selectedSortByItemId)
                val newContent = fetchFolderContents.execute(
                    GetFolderContentsUseCase.Params(
                        folderId = folderId,
                        page = currentPage,
                        perPage = perPage,
                        query = stateFlow.value.query,
                        sortBy = sortBy
                    )
                )
                downloadsManager.refreshStatusForDocuments(
                    ctx = appContext,
                    documents = newContent.filterIsInstance<DocumentModel>()
                )

                // For example, on page 2 the fifteen new items are appended to the thirty already
                // shown.
                val allData =
                    if (currentPage == 0) newContent else (stateFlow.value.documents + newContent)
                val newState = stateFlow.value.copy(
                    documents = allData,
                    noItems = allData.isEmpty()
                )

                // With perPage 15, a page of 15 items allows another load, while a page of 9 ends
                // paging.
                canLoadMorePages = newContent.size >= perPage
                currentPage += 1

                stateFlow.value = newState
            } finally {
                // A cancelled load leaves the flag alone, because refresh or retry has already
                // reset it and may have started a new load that this would unblock.
                if (currentCoroutineContext().isActive) isLoadingPage = false
            }
            // Reached only when the load completes without throwing.
            currentJob = null
        }
    }

    override fun loadMoreIfNeeded(currentItem: DocumentItem) {
        val currentList = stateFlow.value.documents
        val currentItemIndex = currentList.indexOfLast { it.id == currentItem.id }
        if (currentItemIndex < 0) return
        // For example, with 30 items shown, viewing index 25 or later requests the next page.
        if (currentItemIndex >= (currentList.size - 5)) {
            loadMoreContent()
        }
    }

    override fun openFile(file: DocumentModel) {
        doWork {
            if (downloadsManager.getStatus(file.id) is DownloadsManager.Status.Downloaded) {
                val localFile =
                    FileUtils.getDownloadsFile(appContext, file.downloadsFileName)
                val fileUri = FileUtils.getRealUri(appContext, localFile)

                eventChannel.send(UiEvent.OpenLocalFile(fileUri, file.mimeType ?: "*/*"))
            } else {
                val remoteFile = fetchDocument.execute(file.id)
                val remoteLink = remoteFile.downloadLink ?: return@doWork
                eventChannel.send(UiEvent.OpenRemoteFile(remoteLink))
            }
        }
    }

    override fun downloadFile(file: DocumentModel) {
        doWork {
            val remoteFile = fetchDocument.execute(file.id)
            // Without a download link no download is started.
            remoteFile.downloadLink ?: return@doWork
            downloadsManager.downloadDocument(appContext, remoteFile)
        }
    }

    override fun onStatusUpdated(id: String) {
        viewModelScope.launch {
            val documents = stateFlow.value.documents
            // Maps the document id to its current list position; ids not in the list send no
            // event.
            val index = documents.indexOfFirst { it.id == id }
            if (index < 0) return@launch
            eventChannel.send(UiEvent.ItemChanged(index))
        }
    }

    override fun onCleared() {
        downloadsManager.removeListener(this)
        super.onCleared()
    }
}
