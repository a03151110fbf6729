/*
 * Converts a latitude and longitude pair into one LocationModel by handing both to
 * LocationRepository.reverseGeocode, after logging the call under the "UseCase" tag.
 */
package com.bribeno.connectplus.domain.interactor.locations

import com.google.maps.errors.ApiException
import com.bribeno.connectplus.domain.interactor.CoroutineUseCase
import com.bribeno.connectplus.domain.model.LocationModel
import com.bribeno.connectplus.domain.repository.LocationRepository
import timber.log.Timber
import java.io.IOException

class ReverseGeocodeLocationUseCase(private val locationRepository: LocationRepository):
    CoroutineUseCase<ReverseGeocodeLocationUseCase.Params, LocationModel>() {

    /**
     * Nothing is caught here, so any exception from the repository, including the three declared
     * ones, reaches the caller of execute.
     */
    @Throws(ApiException::class, IOException::class, InterruptedException::class)
    override suspend fun execute(params: Params): LocationModel {
        Timber.tag("UseCase").i("Reverse geocode location")
        return locationRepository.reverseGeocode(params.latitude, params.longitude)
    }

    class Params(val latitude: Double, val longitude: Double)
}
