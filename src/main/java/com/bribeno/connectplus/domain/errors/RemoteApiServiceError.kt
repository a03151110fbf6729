package com.bribeno.connectplus.domain.errors

import com.bribeno.connectplus.domain.model.ApiErrors

/**
 * Errors occurring within the application, but originating elsewhere.
 *
 * Or put another way:
 * *   errors which need to be displayed to the user but the fix lies elsewhere
 * *   all other network errors (connection loss, server issues, ...)
 */
sealed class RemoteApiServiceError : Throwable() {

    /**
     * The three flags are set independently. The status checks below read apiError and are false
     * when it is null.
     */
    data class ClientOrigin(
        val isUnauthorized: Boolean,
        val isForbidden: Boolean,
        val isNotFound: Boolean,
        val apiError: ApiErrors?
    ) : RemoteApiServiceError() {

        /**
         * Matches the status string exactly, so any change in spelling or case from the server
         * makes this false.
         */
        val isNoUserByPhoneNumber: Boolean
            get() = apiError?.status == "no_user_by_phone_number"

        val isSmsConfirmationRequired: Boolean
            get() = apiError?.status == "sms_confirmation_required"

        val isDeactivatedAccount: Boolean
            get() = apiError?.status == "deactivated_account"
    }

    object RemoteSystem : RemoteApiServiceError() {
        override fun toString(): String {
            return "Issue incoming from server"
        }
    }

    object UnexpectedResponse : RemoteApiServiceError() {
        override fun toString(): String {
            return "Broken contract"
        }
    }
}
