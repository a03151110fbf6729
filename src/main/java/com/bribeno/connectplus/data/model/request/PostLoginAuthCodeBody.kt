/*
 * Serializable body for logging in with an auth code, which also names the device and its token.
 */
package com.bribeno.connectplus.data.model.request

import kotlinx.serialization.Serializable

@Serializable
class PostLoginAuthCodeBody(
    val auth_code: String,
    val device_name: String,
    val device_type: String,
    val device_token: String,
)
