/*
 * Serializable body that encodes a single code string as one JSON key.
 */
package com.bribeno.connectplus.data.model.request

import kotlinx.serialization.Serializable

@Serializable
class PostVerifyAuthCodeBody(
    val code: String
)
