/*
 * Serializable small and large strings, each optional when decoding and null if absent.
 */
package com.bribeno.connectplus.data.model.response

import kotlinx.serialization.Serializable

@Serializable
class ApiAvatar(
    val small: String? = null,
    val large: String? = null
)
