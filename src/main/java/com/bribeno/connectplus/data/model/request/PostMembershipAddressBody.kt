/*
 * Serializable membership address. Type and address_line_1 are required, while the second line,
 * city, country, postal code and region default to null.
 */
package com.bribeno.connectplus.data.model.request

import kotlinx.serialization.Serializable

@Serializable
class PostMembershipAddressBody(
    val type: String,
    val address_line_1: String,
    val address_line_2: String? = null,
    val city: String? = null,
    val country: String? = null,
    val postal_code: String? = null,
    val region: String? = null,
)
