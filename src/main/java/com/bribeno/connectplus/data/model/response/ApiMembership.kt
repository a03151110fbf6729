/*
 * Holds one membership record decoded from JSON by kotlinx.serialization; snake_case property
 * names match the JSON keys directly.
 */
package com.bribeno.connectplus.data.model.response

import kotlinx.serialization.Serializable

/**
 * Decoding fails if id, organization_id, status or work_status is missing, while absent nullable
 * fields default to null.
 */
@Serializable
class ApiMembership(
    val id: String,
    val organization_id: String,
    val small_avatar_url: String? = null,
    val large_avatar_url: String? = null,
    val first_name: String? = null,
    val last_name: String? = null,
    val full_name: String? = null,
    val title: String? = null,
    val email: String? = null,
    val email_is_visible: Boolean? = null,
    val status: String,
    val work_status: String,
    val latest_visible_phone_number: ApiMembershipPhoneNumber? = null
)
