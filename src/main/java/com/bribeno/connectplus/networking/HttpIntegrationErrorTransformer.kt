/*
 * Maps failures from HTTP calls into domain errors. A Retrofit HttpException with a 4xx status
 * becomes a client-side error that carries flags for 401, 403 and 404 plus the decoded error body,
 * if any. Any other HttpException becomes a remote-system error, and every other Throwable is
 * returned unchanged.
 */
package com.bribeno.connectplus.networking

import com.bribeno.connectplus.AppComponent
import com.bribeno.connectplus.domain.errors.ErrorTransformer
import com.bribeno.connectplus.domain.errors.RemoteApiServiceError
import com.bribeno.connectplus.domain.model.ApiErrors
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import retrofit2.HttpException

object HttpIntegrationErrorTransformer : ErrorTransformer {
    override fun transform(incoming: Throwable): Throwable {
        return if (incoming is HttpException) {
            // Example: a 404 gives flags false, false, true, while a 500 or 302 falls to the else
            // branch.
            if (incoming.code() in 400..499) {
                RemoteApiServiceError.ClientOrigin(
                    incoming.code() == 401,
                    incoming.code() == 403,
                    incoming.code() == 404,
                    parseApiError(incoming.response()?.errorBody()?.string()),
                )
            } else {
                RemoteApiServiceError.RemoteSystem
            }
        } else {
            incoming
        }
    }

    // Returns null when the error body can't be decoded.
    private fun parseApiError(errorBody: String?): ApiErrors? {
        // Json is fetched from the Koin container, so Koin must be started before a 4xx error is
        // transformed.
        val json = AppComponent.koin.get<Json>()
        return runCatching {
            // Any decode failure is caught here and becomes null instead of propagating.
            json.decodeFromString<ApiErrors?>(errorBody ?: "")
        }.getOrNull()
    }
}
