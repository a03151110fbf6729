/*
 * Holds a member's phone number in domain form, which the companion invoke builds from an
 * ApiMembershipPhoneNumber by copying its fields across.
 */
package com.bribeno.connectplus.domain.model

import com.bribeno.connectplus.data.model.response.ApiMembershipPhoneNumber

data class PhoneNumberModel(
    val id: String,
    val acceptsTextMessages: Boolean,
    val country: String,
    val isVisible: Boolean,
    val number: String,
    val type: String,
){
    companion object {
        /**
         * A null receives_sms or is_visible becomes false instead of staying unknown.
         */
        operator fun invoke(
            api: ApiMembershipPhoneNumber,
        ) = PhoneNumberModel(
            id = api.id,
            acceptsTextMessages = api.receives_sms ?: false,
            country = api.phone_number_country,
            isVisible = api.is_visible ?: false,
            number = api.phone_number,
            type = api.type,
        )
    }
}
