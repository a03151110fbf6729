/*
 * Holds an organization record decoded from an API response: its identity, branding, timezones,
 * abilities, roles and feature flags.
 */
package com.bribeno.connectplus.data.model.response

import kotlinx.serialization.Serializable

/**
 * Property names serve directly as JSON keys. Only id and name lack defaults, so decoding fails
 * without them, while absent optional fields become null.
 */
@Serializable
class ApiOrganization(
    val id: String,
    val abilities: List<ApiAbility>? = null,
    val roles: List<ApiRole>? = null,
    val default_timezone: ApiTimezone? = null,
    val enabled_timezones: List<ApiTimezone>? = null,
    val header_image: String? = null,
    val logo: String? = null,
    val managed_pages_enabled: Boolean? = null,
    val profile_sharing_enabled: Boolean? = null,
    val name: String,
    val primary_color: String? = null,
    val secondary_color: String? = null,
    val state: String? = null,
    val url: String? = null
)
