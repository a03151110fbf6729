/*
 * Serializable holder of status, message and auth_code_id, where the status string can be checked
 * against the companion's constants.
 */
package com.bribeno.connectplus.data.model.response

import kotlinx.serialization.Serializable

@Serializable
class ApiAuthCodeResponse(
    val status: String,
    val message: String,
    val auth_code_id: String
) {
    /**
     * Known status values; decoding accepts any status string, not just these.
     */
    companion object {
        const val STATUS_SMS_CONFIRMATION_REQUIRED = "sms_confirmation_required"
        const val STATUS_NO_USER_BY_PHONE_NUMBER = "no_user_by_phone_number"
    }
}
