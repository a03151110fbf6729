/*
 * Runs a suspending backend call and returns its result unchanged when nothing is thrown. Anything
 * thrown is replaced by the app's errors. Network failures become fixed NetworkingError values.
 * Anything else passes through the HTTP transformer and then the serialization transformer.
 */
package com.bribeno.connectplus.data.api

import com.bribeno.connectplus.domain.errors.NetworkingError
import com.bribeno.connectplus.networking.HttpIntegrationErrorTransformer
import com.bribeno.connectplus.networking.SerializationErrorTransformer
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/** Runs a backend call; its failures come out as the app's error types. */
suspend inline fun <T> managedExecution(block: suspend () -> T): T =
    try {
        block()
    } catch (e: Throwable) {
        // Order matters here: the host, connect and timeout exceptions are all IOException
        // subtypes, so they must be matched before the general IOException branch.
        throw when (e) {
            is UnknownHostException, is ConnectException -> NetworkingError.HostUnreachable
            is SocketTimeoutException -> NetworkingError.OperationTimeout
            is IOException -> NetworkingError.ConnectionSpike
            else -> SerializationErrorTransformer.transform(HttpIntegrationErrorTransformer.transform(e))
        }
    }
