/*
 * Declares what the blog list screen relies on: one StateFlow of UiState carrying everything it
 * displays, and abstract handlers for search, category choice, refresh, retry and paging.
 * Subclasses own the state and decide how each call changes it.
 */
package com.bribeno.connectplus.presentation.blogentries

import com.bribeno.connectplus.domain.model.BlogCategoryModel
import com.bribeno.connectplus.domain.model.BlogEntryModel
import com.bribeno.connectplus.presentation.base.BaseViewModel

import kotlinx.coroutines.flow.StateFlow

abstract class BlogListViewModel : BaseViewModel() {
    abstract val stateFlow: StateFlow<UiState>

    abstract fun onQueryChanged(query: String?)
    abstract fun onChangeSelectedCategory(id: String)
    abstract fun refresh()
    abstract fun retry()
    abstract fun loadMoreIfNeeded(currentItem: BlogEntryModel)

    data class UiState(
        val categories: List<BlogCategoryModel> = emptyList(),
        val selectedCategory: BlogCategoryModel? = null,
        val query: String? = null,
        val blogEntries: List<BlogEntryModel> = emptyList(),
        val noItems: Boolean = false,
    )
}
