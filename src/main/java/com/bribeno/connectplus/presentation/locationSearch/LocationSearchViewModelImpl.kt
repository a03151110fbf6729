/*
 * Drives a location search: each query change cancels the running search and starts a new one
 * whose results replace the locations in stateFlow. lastQuery and currentJob are shared by every
 * path, and a null query clears the list instead of searching.
 */
package com.bribeno.connectplus.presentation.locationSearch

import com.bribeno.connectplus.domain.interactor.locations.ReverseGeocodeLocationUseCase
import com.bribeno.connectplus.domain.interactor.locations.SearchLocationsUseCase
import com.bribeno.connectplus.domain.model.LocationModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow

internal class LocationSearchViewModelImpl constructor(
    private val searchLocations: SearchLocationsUseCase,
    private val reverseGeocodeLocation: ReverseGeocodeLocationUseCase,
    initialLocation: LocationModel?,
) : LocationSearchViewModel() {

    override val initialQuery = initialLocation?.name ?: ""

    /**
     * Starts with the initial location as the only result, or empty when it is null.
     */
    override val stateFlow = MutableStateFlow(
        LocationSearchViewModel.UiState(
            locations = listOfNotNull(initialLocation)
        )
    )

    private var lastQuery: String? = null
    private var currentJob: Job? = null

    override fun refresh() {
        currentJob?.cancel()

        val query = lastQuery
        // No query has been entered yet, so there is nothing to repeat.
        if (query == null) {
            stateFlow.value = stateFlow.value.copy(locations = emptyList())
            return
        }

        fetchLocations(query)
    }

    override fun onChangeQuery(query: String?) {
        // Null equals null here, so repeated nulls are skipped too.
        if(query == lastQuery) {
            return // The query has not changed. Skip updating.
        }

        currentJob?.cancel()
        _loadingFlow.value = false
        lastQuery = query

        // The isNotEmpty check avoids emitting an unchanged empty list.
        if (query == null && stateFlow.value.locations.isNotEmpty()) {
            stateFlow.value = stateFlow.value.copy(locations = emptyList())
        }

        if(query != null) {
            fetchLocations(query)
        }
    }

    private fun fetchLocations(query: String) {
        currentJob = doWork(
            dispatcher = Dispatchers.Main,
            block = {
            val result = searchLocations.execute(query)
            // Ignore results that arrive after the query has changed
            if (lastQuery == query) {
                // Typing "ab" then "abc" cancels the "ab" job; should it still finish, its result
                // is dropped.
                stateFlow.value = stateFlow.value.copy(locations = result)
            }
        })
    }
}
