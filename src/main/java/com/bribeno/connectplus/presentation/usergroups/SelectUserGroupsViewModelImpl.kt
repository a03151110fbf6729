/*
 * Pages through membership groups from the fetch use case, 50 per page. The built-up list, the
 * search query and a single selection are kept in stateFlow. Loading starts at construction, and
 * loadMoreIfNeeded requests the next page once a shown item is among the last five. refresh and
 * onQueryChanged go back to page 0, while retry requests the current page again. isLoadingPage and
 * canLoadMorePages stop a second request while one is running and stop paging after a short page.
 */
package com.bribeno.connectplus.presentation.usergroups

import com.bribeno.connectplus.domain.interactor.userGroups.GetGroupsUseCase
import com.bribeno.connectplus.domain.model.MembershipGroupModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive
import kotlinx.coroutines.flow.MutableStateFlow

class SelectUserGroupsViewModelImpl(
    private val fetchGroups: GetGroupsUseCase,
    override val selectedGroupId: String?,
    override val forCalendarEvents: Boolean?
) : SelectUserGroupsViewModel() {
    override val stateFlow = MutableStateFlow(UiState())
    private val perPage = 50

    private var currentPage = 0
    private var isLoadingPage = false
    private var currentJob: Job? = null
    /**
     * Set to false when a page returns fewer than perPage items (for example 37 of 50), and set
     * back to true only by refresh.
     */
    private var canLoadMorePages = true

    init {
        loadState()
    }

    override val selectedGroup: MembershipGroupModel?
        get() {
            // Derived from the items' selected flags; null when no item is flagged.
            return stateFlow.value.groups.firstOrNull { it.selected }
        }

    /**
     * Cancels the running load and resets the counters so the next request is for page 0, which
     * replaces the list rather than appending to it.
     */
    override fun refresh() {
        currentJob?.cancel()
        currentPage = 0
        isLoadingPage = false
        canLoadMorePages = true

        loadMoreContent()
    }

    /**
     * Keeps currentPage and canLoadMorePages, so the page that failed is requested again.
     */
    override fun retry() {
        currentJob?.cancel()
        isLoadingPage = false

        loadMoreContent()
    }

    /**
     * Only the item with the clicked id ends up selected, and every other item's flag is cleared.
     */
    override fun onItemClicked(item: MembershipGroupModel) {
        stateFlow.value = stateFlow.value.copy(groups = stateFlow.value.groups.map {
            it.copy(selected = it.id == item.id)
        })
    }

    override fun onQueryChanged(query: String?) {
        if (query == stateFlow.value.query)
            return

        stateFlow.value = stateFlow.value.copy(query = query)

        refresh()
    }

    /**
     * An item that is not in the list does nothing; with 50 groups, indexes 45 to 49 start a load.
     */
    override fun loadMoreIfNeeded(currentItem: MembershipGroupModel) {
        val groups = stateFlow.value.groups
        val index = groups.indexOfLast { it.id == currentItem.id }
        if (index < 0)
            return
        if (index >= groups.size - 5)
            loadMoreContent()
    }

    private fun loadState() {
        loadMoreContent()
    }

    private fun loadMoreContent() {
        if (isLoadingPage || !canLoadMorePages)
            return

        isLoadingPage = true

        currentJob = doWork {
            try {
                val params = GetGroupsUseCase.Params(
                    forCalendarEvents,
                    stateFlow.value.query,
                    currentPage,
                    perPage
                )
                val items = fetchGroups.execute(params)
                val groups = stateFlow.value.groups

                val newState = stateFlow.value.copy(
                    groups = when (currentPage) {
                        // Page 0 replaces the list and preselects the item whose id matches
                        // selectedGroupId; later pages append.
                        0 -> items.map {
                            if (selectedGroupId != null && it.id == selectedGroupId) {
                                it.copy(selected = true)
                            } else {
                                it
                            }
                        }
                        else -> groups + items
                    },
                )

                canLoadMorePages = items.size >= perPage
                isLoadingPage = false
                currentPage++

                stateFlow.value = newState
            } catch (e: Throwable) {
                // A cancelled job leaves the flag alone, because refresh or retry may already have
                // set it to true for a new load.
                if (currentCoroutineContext().isActive) isLoadingPage = false
                throw e
            }
            currentJob = null
        }
    }
}
