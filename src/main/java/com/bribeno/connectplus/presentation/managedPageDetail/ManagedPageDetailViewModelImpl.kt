/*
 * Loads one managed page by its id through the use case, once at creation and again on each
 * refresh, and publishes it as the page field of a state flow that starts from a default UiState.
 */
package com.bribeno.connectplus.presentation.managedPageDetail

import com.bribeno.connectplus.domain.interactor.managedPages.ManagedPageUseCase
import kotlinx.coroutines.flow.MutableStateFlow

class ManagedPageDetailViewModelImpl(
    private val managedPageUseCase: ManagedPageUseCase,
    private val id: String,
) : ManagedPageDetailViewModel() {

    override val stateFlow = MutableStateFlow(UiState())

    init {
        loadState()
    }

    override fun refresh() {
        loadState()
    }

    private fun loadState() {
        doWork {
            val data = managedPageUseCase.execute(id)
            // copy replaces only page and keeps every other UiState field.
            stateFlow.value = stateFlow.value.copy(
                page = data
            )
        }
    }
}
