/*
 * Looks up places through the Google Maps Geocoding API, by text search or by coordinates, and
 * maps each result to a LocationModel. One client is built lazily on first use. Its API key and
 * host come from string resources, and an interceptor redirects every request to that host. Both
 * lookups run on the IO dispatcher because await blocks.
 */
package com.bribeno.connectplus.data.repository

import com.bribeno.connectplus.R
import com.bribeno.connectplus.appContext
import com.bribeno.connectplus.domain.model.LocationModel
import com.bribeno.connectplus.domain.repository.LocationRepository
import com.google.maps.GeoApiContext
import com.google.maps.GeocodingApi
import com.google.maps.OkHttpRequestHandler
import com.google.maps.errors.ApiException
import com.google.maps.model.GeocodingResult
import com.google.maps.model.LatLng
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrl
import java.io.IOException

class LocationRepositoryImpl : LocationRepository {

    private val geoApiContext: GeoApiContext by lazy {
        // The Geocoding API host is a setting: every request of the client goes to it
        val apiUrl = appContext.getString(R.string.maps_api_url).toHttpUrl()
        val requestHandler = OkHttpRequestHandler.Builder().apply {
            okHttpClientBuilder().addInterceptor { chain ->
                val url = chain.request().url
                // Resolves the request's path, minus its leading slash, against apiUrl and keeps
                // the encoded query. As a result, a base path that ends in a slash stays in front
                // of it. The !! throws if the path cannot be resolved.
                val target = apiUrl.newBuilder(url.encodedPath.removePrefix("/"))!!.encodedQuery(url.encodedQuery).build()
                chain.proceed(chain.request().newBuilder().url(target).build())
            }
        }
        GeoApiContext.Builder(requestHandler)
            .apiKey(appContext.getString(R.string.maps_api_key))
            .build()
    }

    override suspend fun searchLocations(query: String): List<LocationModel> = withContext(Dispatchers.IO) {
        // Every result is mapped, and no results give an empty list.
        GeocodingApi.geocode(geoApiContext, query).await().map { it.toLocationModel() }
    }

    @Throws(ApiException::class, IOException::class, InterruptedException::class)
    override suspend fun reverseGeocode(latitude: Double, longitude: Double): LocationModel = withContext(Dispatchers.IO) {
        // Only the first result is used. first() throws NoSuchElementException when there are no
        // results.
        GeocodingApi.reverseGeocode(geoApiContext, LatLng(latitude, longitude)).await().first().toLocationModel()
    }

    /**
     * Latitude and longitude are null when the result has no geometry or no location.
     */
    private fun GeocodingResult.toLocationModel() = LocationModel(
        name = formattedAddress,
        latitude = geometry?.location?.lat,
        longitude = geometry?.location?.lng,
    )
}
