/*
 * Decodes status and token; neither has a default, so both are required.
 */
package com.bribeno.connectplus.data.model.response

import kotlinx.serialization.Serializable

@Serializable
class ApiTokenResponse(
    val status:String,
    val token:String
)
