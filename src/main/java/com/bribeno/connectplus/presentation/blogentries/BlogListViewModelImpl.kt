/*
 * Drives a paged, filterable list of blog entries published through stateFlow. Construction loads
 * the categories and the first page; category or query changes reset paging through refresh, and
 * loadMoreIfNeeded requests the next page as the user nears the end. The paging fields are shared
 * by all of these, and isLoadingPage blocks overlapping page loads until refresh or retry clear
 * it.
 */
package com.bribeno.connectplus.presentation.blogentries

import com.bribeno.connectplus.domain.interactor.blogs.GetBlogCategoriesUseCase
import com.bribeno.connectplus.domain.interactor.blogs.GetBlogEntriesUseCase
import com.bribeno.connectplus.domain.model.BlogCategoryModel
import com.bribeno.connectplus.domain.model.BlogEntryModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive
import kotlinx.coroutines.flow.MutableStateFlow

class BlogListViewModelImpl(
    private val getCategories: GetBlogCategoriesUseCase,
    private val fetchBlogEntries: GetBlogEntriesUseCase
) : BlogListViewModel() {
    override val stateFlow: MutableStateFlow<UiState> = MutableStateFlow(UiState())

    private val perPage = 15

    private var currentJob: Job? = null

    private var currentPage = 0

    private var isLoadingPage = false

    private var canLoadMorePages: Boolean = true

    init {
        loadState()
    }

    override fun refresh() {
        // Cancelling first keeps a pending page from writing its result after paging restarts at
        // page 0.
        currentJob?.cancel()
        currentPage = 0
        isLoadingPage = false
        canLoadMorePages = true
        loadMoreContent()
    }

    override fun retry() {
        // currentPage is kept, because it only advances on success, so the failed page is
        // requested again.
        currentJob?.cancel()
        isLoadingPage = false
        loadMoreContent()
    }

    override fun onChangeSelectedCategory(id: String) {
        // "-1" means no category filter, and an unknown id also becomes null.
        val newCategory = if (id != "-1") {
            stateFlow.value.categories.firstOrNull { it.id == id }
        } else {
            null
        }
        if (stateFlow.value.selectedCategory == newCategory) {
            return
        }
        stateFlow.value = stateFlow.value.copy(selectedCategory = newCategory)
        refresh()
    }

    override fun onQueryChanged(query: String?) {
        if (query == stateFlow.value.query) {
            return
        }
        stateFlow.value = stateFlow.value.copy(query = query)
        refresh()
    }

    override fun loadMoreIfNeeded(currentItem: BlogEntryModel) {
        val entries = stateFlow.value.blogEntries
        val index = entries.indexOfLast { it.id == currentItem.id }
        if (index < 0) {
            return
        }
        // With 15 entries, items at index 10 to 14 trigger a load, since 10 >= 15 - 5.
        if (index >= entries.size - 5) {
            loadMoreContent()
        }
    }

    private fun loadState() {
        doWork {
            val categories = getCategories.execute(Unit)
            stateFlow.value = stateFlow.value.copy(categories = categories)
        }
        loadMoreContent()
    }

    private fun loadMoreContent() {
        if (isLoadingPage || !canLoadMorePages) {
            return
        }
        isLoadingPage = true
        currentJob = doWork {
            try {
                // Passes null rather than an empty list when no category is selected.
                val categories: List<BlogCategoryModel>? = stateFlow.value.selectedCategory?.let { listOf(it) }
                val result = fetchBlogEntries.execute(
                    GetBlogEntriesUseCase.Params(
                        categories,
                        currentPage,
                        perPage,
                        stateFlow.value.query
                    )
                )
                // Page 0 replaces the list, so a refresh drops entries from the old filter.
                val newEntries = if (currentPage == 0) {
                    result
                } else {
                    stateFlow.value.blogEntries + result
                }
                var newState = stateFlow.value.copy(
                    blogEntries = newEntries,
                    noItems = newEntries.isEmpty()
                )
                // A short page, such as 7 of 15, ends paging; a full page allows one more request,
                // which may come back empty.
                canLoadMorePages = result.size >= perPage
                isLoadingPage = false
                currentPage++
                stateFlow.value = newState
            } catch (e: Throwable) {
                // Allow a later retry after a failed load
                if (currentCoroutineContext().isActive) isLoadingPage = false
                throw e
            }
            // Only reached on success, since failures rethrow above.
            currentJob = null
        }
    }
}
