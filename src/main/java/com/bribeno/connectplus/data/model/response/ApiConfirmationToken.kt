/*
 * Decoded confirmation token. Confirmation is required, while status defaults to null when
 * missing.
 */
package com.bribeno.connectplus.data.model.response

import kotlinx.serialization.Serializable

@Serializable
class ApiConfirmationToken(
    val status: String? = null,
    val confirmation: String
)
