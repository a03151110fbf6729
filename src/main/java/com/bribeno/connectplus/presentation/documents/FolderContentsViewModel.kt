/*
 * Defines what a folder-contents screen relies on. The current screen state is read from a
 * StateFlow, and one-off actions come over a separate events Flow. The screen calls the abstract
 * methods for paging, searching, sorting, opening, downloading, refreshing and retrying, and
 * subclasses supply their logic.
 */
package com.bribeno.connectplus.presentation.documents

import android.net.Uri
import com.bribeno.connectplus.domain.model.DocumentItem
import com.bribeno.connectplus.domain.model.DocumentModel
import com.bribeno.connectplus.presentation.base.BaseViewModel
import com.bribeno.connectplus.presentation.customViews.PowerMenuItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

abstract class FolderContentsViewModel : BaseViewModel() {

    abstract val stateFlow: StateFlow<UiState>
    abstract val eventsFlow: Flow<UiEvent>

    abstract val folderId: String
    abstract val folderName: String

    abstract fun loadMoreIfNeeded(currentItem: DocumentItem)
    abstract fun onQueryChanged(query: String?)
    abstract fun onChangeSelectedSortBy(id: String)
    abstract fun openFile(file: DocumentModel)
    abstract fun downloadFile(file: DocumentModel)
    abstract fun refresh()
    abstract fun retry()

    /**
     * A snapshot of the screen; sortByItems and selectedSortByItemId have no defaults, so every
     * state must name the sort options and the current choice.
     */
    data class UiState(
        val title: String? = null,
        val sortByItems: List<PowerMenuItem>,
        val selectedSortByItemId: String,
        val query: String? = null,
        val documents: List<DocumentItem> = emptyList(),
        val noItems: Boolean = false
    )

    /**
     * One-shot actions sent over eventsFlow instead of being held in UiState; ItemChanged carries
     * a list position for the screen to update.
     */
    sealed class UiEvent {
        data class OpenRemoteFile(val url: String) : UiEvent()
        data class OpenLocalFile(val uri: Uri, val mimeType: String) : UiEvent()
        data class ItemChanged(val position: Int) : UiEvent()
    }
}
