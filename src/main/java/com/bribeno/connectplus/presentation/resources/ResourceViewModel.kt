/*
 * Contract for the resource page's view model: a state stream holding the screen title and, once
 * loaded, the resource, plus a retry action.
 */
package com.bribeno.connectplus.presentation.resources

import com.bribeno.connectplus.domain.model.ResourceModel
import com.bribeno.connectplus.presentation.base.BaseViewModel
import kotlinx.coroutines.flow.StateFlow

abstract class ResourceViewModel : BaseViewModel() {

    abstract val stateFlow: StateFlow<UiState>

    abstract fun retry()

    data class UiState(
        val title: String,
        val resource: ResourceModel? = null
    )

}
