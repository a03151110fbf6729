/*
 * Starts loading the resource by id as soon as it is created, and again on each retry. It begins
 * from a state that holds only the given title.
 */
package com.bribeno.connectplus.presentation.resources

import com.bribeno.connectplus.domain.interactor.resource.GetPageResourceUseCase
import kotlinx.coroutines.flow.MutableStateFlow

internal class ResourceViewModelImpl(

    private val getPageResource: GetPageResourceUseCase,

    private val id: String,
    title: String?

) : ResourceViewModel() {

    override val stateFlow: MutableStateFlow<UiState> = MutableStateFlow(UiState(title.orEmpty()))

    init {
        loadState()
    }

    override fun retry() = loadState()

    private fun loadState() {
        doWork {
            val model = getPageResource.execute(id)
            // copy keeps the current title and replaces only the resource.
            stateFlow.value = stateFlow.value.copy(resource = model)
        }
    }

}
