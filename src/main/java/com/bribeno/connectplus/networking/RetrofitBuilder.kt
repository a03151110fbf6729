/*
 * Builds a Retrofit instance bound to the given base URL and OkHttpClient, converting bodies with
 * the supplied Json under the application/json media type.
 */
package com.bribeno.connectplus.networking

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit

@ExperimentalSerializationApi
object RetrofitBuilder {
    /**
     * Created on first use and shared by every Retrofit built here.
     */
    private val contentType by lazy {
        "application/json".toMediaType()
    }

    /**
     * Callable as RetrofitBuilder(url, client, json).
     */
    operator fun invoke(
        apiUrl: String,
        httpClient: OkHttpClient,
        json: Json
    ): Retrofit {
        return Retrofit.Builder()
            .baseUrl(apiUrl)
            .client(httpClient)
            .addConverterFactory(json.asConverterFactory(contentType))
            .build()
    }
}
