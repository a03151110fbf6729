/*
 * Declares place search by text and reverse geocoding of a coordinate pair into one LocationModel.
 */
package com.bribeno.connectplus.domain.repository

import com.google.maps.errors.ApiException
import com.bribeno.connectplus.domain.model.LocationModel
import java.io.IOException

interface LocationRepository {
    suspend fun searchLocations(query: String): List<LocationModel>

    /**
     * Lists the Google Maps client ApiException, IO failure and thread interruption as possible
     * exceptions; searchLocations declares none.
     */
    @Throws(ApiException::class, IOException::class, InterruptedException::class)
    suspend fun reverseGeocode(latitude: Double, longitude: Double): LocationModel
}
