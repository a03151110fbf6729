/*
 * Pages folders from GetFoldersUseCase into a state flow, fifteen per request. The init block
 * loads page 0, loadMoreIfNeeded asks for the next page when a shown item nears the end, refresh
 * restarts from page 0, and retry repeats the page that failed. The fields currentPage,
 * canLoadMorePages and isLoadingPage are shared by all these calls and gate loadMoreContent, so
 * only one load runs at a time.
 */
package com.bribeno.connectplus.presentation.documents

import com.bribeno.connectplus.domain.interactor.documents.GetFoldersUseCase
import com.bribeno.connectplus.domain.model.DocumentItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive
import kotlinx.coroutines.flow.MutableStateFlow

class FoldersViewModelImpl(
    private val fetchFolders: GetFoldersUseCase
) : FoldersViewModel() {
    private val perPage = 15

    /**
     * Holds the running load so that refresh and retry can cancel it.
     */
    private var currentJob: Job? = null

    private var currentPage = 0
    private var canLoadMorePages = true

    private var isLoadingPage = false

    override val stateFlow = MutableStateFlow(UiState(folders = emptyList()))

    init {
        loadMoreContent()
    }

    override fun refresh() {
        currentJob?.cancel()
        currentPage = 0
        // A cancelled load leaves isLoadingPage set (see the catch below), so it is cleared here
        // or loadMoreContent would return at once.
        isLoadingPage = false
        canLoadMorePages = true
        loadMoreContent()
    }

    override fun retry() {
        currentJob?.cancel()
        isLoadingPage = false
        loadMoreContent()
    }

    override fun loadMoreIfNeeded(currentItem: DocumentItem) {
        val nCount = stateFlow.value.folders.count()
        // An item no longer in the list makes the call return without loading.
        val currentIndex =
            stateFlow.value.folders.indexOfLast { it.id == currentItem.id }.takeIf { it >= 0 }
                ?: return
        // Start loading the next page when the item is among the last five
        if (currentIndex >= (nCount - 5)) {
            loadMoreContent()
        }
    }

    private fun loadMoreContent() {
        if (isLoadingPage || canLoadMorePages.not()) return
        isLoadingPage = true
        currentJob = doWork {
            try {
                val folders = fetchFolders.execute(
                    params = GetFoldersUseCase.Params(
                        page = currentPage,
                        perPage = perPage
                    )
                )
                // Page 0 replaces the list, so refresh drops the old items.
                val mergedList = if (currentPage == 0) {
                    folders
                } else {
                    val oldItems = stateFlow.value.folders
                    oldItems + folders
                }
                val newUiState = stateFlow.value.copy(
                    folders = mergedList,
                    noItems = mergedList.isEmpty()
                )

                // A short page ends paging; a full page of exactly 15 still allows one more
                // request, which may come back empty.
                canLoadMorePages = folders.size >= perPage
                isLoadingPage = false
                currentPage += 1
                stateFlow.value = newUiState
            } catch (e: Throwable) {
                // On an ordinary failure the flag is cleared so scrolling or retry can load again,
                // and currentPage is unchanged so the same page is requested; on cancellation the
                // context is inactive and refresh or retry clear it.
                if (currentCoroutineContext().isActive) isLoadingPage = false
                throw e
            }
        }
    }
}
