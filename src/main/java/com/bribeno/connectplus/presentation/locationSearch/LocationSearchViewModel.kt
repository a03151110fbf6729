/*
 * Defines what the location search screen needs from its view model: an initial query, a state
 * flow of locations, refresh and query changes.
 */
package com.bribeno.connectplus.presentation.locationSearch

import com.bribeno.connectplus.domain.model.LocationModel
import com.bribeno.connectplus.presentation.base.BaseViewModel
import kotlinx.coroutines.flow.StateFlow

abstract class LocationSearchViewModel: BaseViewModel() {
    abstract val initialQuery: String?
    abstract val stateFlow: StateFlow<UiState>

    abstract fun refresh()
    abstract fun onChangeQuery(query: String?)

    /**
     * The default empty list means the fragment shows no rows before the first load.
     */
    data class UiState(
        val locations: List<LocationModel> = emptyList()
    )
}
