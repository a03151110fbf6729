/*
 * Defines the state and refresh contract the managed page screen observes; the page is null until
 * an implementation supplies one.
 */
package com.bribeno.connectplus.presentation.managedPageDetail

import com.bribeno.connectplus.domain.model.ManagedPageModel
import com.bribeno.connectplus.presentation.base.BaseViewModel
import kotlinx.coroutines.flow.StateFlow

abstract class ManagedPageDetailViewModel : BaseViewModel() {

    data class UiState(
        val page: ManagedPageModel? = null,
    )

    abstract val stateFlow: StateFlow<UiState>

    abstract fun refresh()
}
