/*
 * Serializable body starting a login with a phone number and its country.
 */
package com.bribeno.connectplus.data.model.request

import kotlinx.serialization.Serializable

@Serializable
class PostLoginBody(
    val phone_number: String,
    val phone_number_country: String,
)
