/*
 * Decodes a phone number entry; id, phone_number, phone_number_country and type are required,
 * while the visibility and SMS flags default to null.
 */
package com.bribeno.connectplus.data.model.response

import kotlinx.serialization.Serializable

@Serializable
class ApiMembershipPhoneNumber(
    val id: String,
    val is_visible: Boolean? = null,
    val phone_number: String,
    val phone_number_country: String,
    val receives_sms: Boolean? = null,
    val type: String
)
