/*
 * Serializable phone number update payload; all five fields are required and none accept null.
 */
package com.bribeno.connectplus.data.model.request

import kotlinx.serialization.Serializable

@Serializable
class PutMembershipPhoneNumberBody(
    val phone_number: String,
    val phone_number_country: String,
    val recieves_sms: Boolean,
    val is_visible: Boolean,
    val type: String
)
