/*
 * Decoded emergency contact. Only id is required, and names, phone number and relationship default
 * to null.
 */
package com.bribeno.connectplus.data.model.response

import kotlinx.serialization.Serializable

@Serializable
class ApiMembershipEmergencyContact(
    val id: String,
    val first_name: String? = null,
    val last_name: String? = null,
    val phone_number: String? = null,
    val relationship: String? = null
)
