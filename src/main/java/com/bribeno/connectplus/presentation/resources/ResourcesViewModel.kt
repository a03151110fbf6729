/*
 * Declares the view model contract the resources screen talks to. The fragment forwards category,
 * sort and query changes, refresh, retry and paging through these methods and renders from
 * stateFlow. The concrete view model holds the state.
 */
package com.bribeno.connectplus.presentation.resources

import com.bribeno.connectplus.domain.model.ResourceCategoryModel
import com.bribeno.connectplus.domain.model.ResourceModel
import com.bribeno.connectplus.presentation.base.BaseViewModel
import com.bribeno.connectplus.presentation.customViews.PowerMenuItem
import kotlinx.coroutines.flow.StateFlow

abstract class ResourcesViewModel: BaseViewModel() {

    abstract val stateFlow: StateFlow<UiState>

    abstract fun onChangeSelectedCategory(id: String)
    abstract fun onChangeSelectedSortBy(id: String)
    abstract fun onQueryChanged(query: String?)

    abstract fun refresh()
    abstract fun retry()
    abstract fun loadMoreIfNeeded(currentItem: ResourceModel)

    /**
     * sortByItems and selectedSortByItemId have no defaults, so each state must supply them; a
     * null selectedCategory is shown as the "-1" entry.
     */
    data class UiState(
        val categories: List<ResourceCategoryModel> = emptyList(),
        val selectedCategory: ResourceCategoryModel? = null,
        val sortByItems: List<PowerMenuItem>,
        val selectedSortByItemId: String,
        val query: String? = null,
        val resources: List<ResourceModel> = emptyList(),
        val noItems: Boolean = false
    )
}
