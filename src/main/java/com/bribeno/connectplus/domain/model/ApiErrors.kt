/*
 * Serializable error body that is also a Throwable, so a decoded server error can be thrown
 * directly.
 */
package com.bribeno.connectplus.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class ApiErrors(
    val status: String? = null,
    @SerialName("message")
    val errorMessage: String? = null,
    val errors: Map<String, List<String>>? = null
) : Throwable() {
}
