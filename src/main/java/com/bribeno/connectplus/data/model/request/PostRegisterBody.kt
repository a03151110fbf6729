/*
 * Registration payload for kotlinx.serialization; its snake_case property names become the JSON
 * keys unchanged, and security is nested as an object.
 */
package com.bribeno.connectplus.data.model.request

import kotlinx.serialization.Serializable

@Serializable
class PostRegisterBody(
    val accept_terms: Boolean,
    val email: String,
    val first_name: String,
    val last_name: String,
    val phone_number: String,
    val phone_number_country: String,
    val security: PostRegisterSecurityBody,
)
