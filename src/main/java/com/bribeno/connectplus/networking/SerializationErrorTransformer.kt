/*
 * Turns a SerializationException into the unexpected-response domain error and returns any other
 * Throwable as is, so it can sit in a chain of ErrorTransformers.
 */
package com.bribeno.connectplus.networking

import com.bribeno.connectplus.domain.errors.ErrorTransformer
import com.bribeno.connectplus.domain.errors.RemoteApiServiceError
import kotlinx.serialization.SerializationException

object SerializationErrorTransformer : ErrorTransformer {
    override fun transform(incoming: Throwable): Throwable {
        return if (incoming is SerializationException) {
            RemoteApiServiceError.UnexpectedResponse
        } else incoming
    }
}
