/*
 * Declares the folder screen contract: a UiState flow plus refresh, retry and a per-item hook that
 * drives paging.
 */
package com.bribeno.connectplus.presentation.documents

import com.bribeno.connectplus.domain.model.DocumentItem
import com.bribeno.connectplus.domain.model.FolderModel
import com.bribeno.connectplus.presentation.base.BaseViewModel
import kotlinx.coroutines.flow.StateFlow

abstract class FoldersViewModel : BaseViewModel() {
    abstract val stateFlow: StateFlow<UiState>

    abstract fun refresh()
    abstract fun retry()
    abstract fun loadMoreIfNeeded(currentItem: DocumentItem)

    /**
     * noItems defaults to false, so the empty starting list is not reported as empty.
     */
    data class UiState(
        val folders: List<FolderModel>,
        val noItems: Boolean = false
    )
}
