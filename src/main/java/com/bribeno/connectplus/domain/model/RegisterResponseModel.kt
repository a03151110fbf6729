/*
 * Carries the status, message and auth code id of a registration reply.
 */
package com.bribeno.connectplus.domain.model

data class RegisterResponseModel(
    val status: String,
    val message: String,
    val authCodeId: String
)
