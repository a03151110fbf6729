/*
 * Decoded membership address. Id, type and address_line_1 are required, and the other fields
 * default to null when absent.
 */
package com.bribeno.connectplus.data.model.response

import kotlinx.serialization.Serializable

@Serializable
class ApiMembershipAddress(
    val id: String,
    val type: String,
    val address_line_1: String,
    val address_line_2: String? = null,
    val city: String? = null,
    val country: String? = null,
    val postal_code: String? = null,
    val region: String? = null
)
