/*
 * Passes a free-text query to LocationRepository.searchLocations and returns the repository's list
 * of LocationModel results without changing it.
 */
package com.bribeno.connectplus.domain.interactor.locations

import com.bribeno.connectplus.domain.interactor.CoroutineUseCase
import com.bribeno.connectplus.domain.model.LocationModel
import com.bribeno.connectplus.domain.repository.LocationRepository
import timber.log.Timber

class SearchLocationsUseCase(private val locationRepository: LocationRepository):
    CoroutineUseCase<String, List<LocationModel>>() {

    override suspend fun execute(params: String): List<LocationModel> {
        Timber.tag("UseCase").i("Search locations { query = $params }")
        // The query is not trimmed or checked, so an empty string reaches the repository as it is.
        return locationRepository.searchLocations(params)
    }
}
