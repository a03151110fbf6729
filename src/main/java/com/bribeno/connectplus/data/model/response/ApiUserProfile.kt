/*
 * Models a user profile that kotlinx.serialization can encode and decode.
 */
package com.bribeno.connectplus.data.model.response

import kotlinx.serialization.Serializable

/**
 * Fields without a default must be present when decoding, while missing nullable ones become null.
 */
@Serializable
class ApiUserProfile(
    val id: String,
    val avatar: ApiAvatar? = null,
    val first_name: String,
    val last_name: String,
    val full_name: String,
    val email: String,
    val phone_number: String? = null,
    val phone_number_country: String? = null,
    val roles: List<ApiRole>? = null
)
