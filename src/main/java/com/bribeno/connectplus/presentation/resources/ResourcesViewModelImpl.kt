/*
 * Pages resources into stateFlow, 15 per page. They are filtered by the selected category and the
 * query, and sorted by the selected sort item. The category list loads alongside them. Sort items
 * are built from every ResourcesSortBy value, with the enum name as the item id, and
 * loadMoreContent maps that id back with valueOf. Changing the category, sort or query resets
 * paging through refresh. loadMoreIfNeeded loads the next page near the end of the list.
 */
package com.bribeno.connectplus.presentation.resources

import com.bribeno.connectplus.appContext
import com.bribeno.connectplus.domain.interactor.resource.GetResourceCategoriesUseCase
import com.bribeno.connectplus.domain.interactor.resource.GetResourcesUseCase
import com.bribeno.connectplus.domain.model.ResourceModel
import com.bribeno.connectplus.domain.model.ResourcesSortBy
import com.bribeno.connectplus.domain.model.title
import com.bribeno.connectplus.presentation.customViews.PowerMenuItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive
import kotlinx.coroutines.flow.MutableStateFlow

class ResourcesViewModelImpl(
    private val getCategories: GetResourceCategoriesUseCase,
    private val fetchResources: GetResourcesUseCase
) : ResourcesViewModel() {

    override val stateFlow: MutableStateFlow<UiState> =
        MutableStateFlow(
            UiState(
                sortByItems = ResourcesSortBy.values().map {
                    PowerMenuItem(
                        it.name,
                        it.title(appContext)
                    )
                },
                selectedSortByItemId = ResourcesSortBy.NEWEST.name
            )
        )

    private val perPage = 15

    private var currentJob: Job? = null

    private var currentPage = 0

    private var isLoadingPage = false

    private var canLoadMorePages = true

    init {
        loadState()
    }

    override fun refresh() {
        currentJob?.cancel()
        currentPage = 0
        isLoadingPage = false
        canLoadMorePages = true
        loadMoreContent()
    }

    override fun retry() {
        // Categories load on their own, so if the list is still empty here, retry asks for them
        // again.
        if (stateFlow.value.categories.isEmpty()) {
            loadCategories()
        }
        currentJob?.cancel()
        isLoadingPage = false
        loadMoreContent()
    }

    override fun onChangeSelectedCategory(id: String) {
        // "-1" means no category, so the request carries null categories. An id that is not found
        // also gives null.
        val newCategory = if (id != "-1") {
            stateFlow.value.categories.firstOrNull { it.id == id }
        } else {
            null
        }
        // Returning early on an unchanged choice keeps the loaded pages from being dropped.
        if (stateFlow.value.selectedCategory == newCategory) return
        stateFlow.value = stateFlow.value.copy(selectedCategory = newCategory)
        refresh()
    }

    override fun onChangeSelectedSortBy(id: String) {
        if (stateFlow.value.selectedSortByItemId == id) return
        stateFlow.value = stateFlow.value.copy(selectedSortByItemId = id)
        refresh()
    }

    override fun onQueryChanged(query: String?) {
        if (query == stateFlow.value.query) return
        stateFlow.value = stateFlow.value.copy(query = query)
        refresh()
    }

    override fun loadMoreIfNeeded(currentItem: ResourceModel) {
        val resources = stateFlow.value.resources
        val index = resources.indexOfLast { it.id == currentItem.id }
        if (index < 0) return
        // With 30 resources loaded, any index from 25 (30 − 5) onward triggers the next page.
        if (index >= resources.size - 5) {
            loadMoreContent()
        }
    }

    private fun loadState() {
        loadCategories()
        loadMoreContent()
    }

    /**
     * This runs on its own job, not currentJob, so refresh and retry do not cancel it.
     */
    private fun loadCategories() = doWork {
        val categories = getCategories.execute(Unit)
        stateFlow.value = stateFlow.value.copy(categories = categories)
    }

    private fun loadMoreContent() {
        if (isLoadingPage || !canLoadMorePages) return
        isLoadingPage = true
        currentJob = doWork {
            try {
                val newResources = fetchResources.execute(
                    GetResourcesUseCase.Params(
                        categories = stateFlow.value.selectedCategory?.let { listOf(it) },
                        page = currentPage,
                        perPage = perPage,
                        query = stateFlow.value.query,
                        sortBy = ResourcesSortBy.valueOf(stateFlow.value.selectedSortByItemId)
                    )
                )
                // For example, page 0 replaces the list, while page 2 appends its 15 items to the
                // 30 already shown.
                val allResources =
                    if (currentPage == 0) newResources else (stateFlow.value.resources + newResources)

                // Fewer than 15 results mark the last page. A full page allows one more request,
                // which may return nothing.
                canLoadMorePages = newResources.size >= perPage
                currentPage += 1

                stateFlow.value = stateFlow.value.copy(
                    resources = allResources,
                    noItems = allResources.isEmpty()
                )
            } finally {
                // The flag is cleared on success and failure alike, but not for a cancelled job:
                // refresh or retry already reset it and may have started a new load.
                if (currentCoroutineContext().isActive) isLoadingPage = false
            }
            currentJob = null
        }
    }
}
