/*
 * Serializable emergency contact. Name, phone number with its country, and relationship are
 * required. The address fields may be null but have no defaults, so every argument must be passed.
 */
package com.bribeno.connectplus.data.model.request

import kotlinx.serialization.Serializable

@Serializable
class PostMembershipEmergencyContactBody(
    val address_line_1: String?,
    val address_line_2: String?,
    val city: String?,
    val country: String?,
    val first_name: String,
    val last_name: String,
    val phone_number: String,
    val phone_number_country: String,
    val postal_code: String?,
    val region: String?,
    val relationship: String
)
