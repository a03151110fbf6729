/*
 * Serialisable membership body with three strings and two flags, where @SerialName maps each
 * camelCase property to a snake_case key, e.g. firstName to first_name.
 */
package com.bribeno.connectplus.data.model.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class PutMembershipBody(
    @SerialName("first_name") val firstName: String,
    @SerialName("last_name") val lastName: String,
    @SerialName("email") val email: String,
    @SerialName("email_is_visible") val emailIsVisible: Boolean,
    @SerialName("accepts_email_communications") val acceptsEmailCommunications: Boolean,
)
