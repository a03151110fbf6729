/*
 * Serializable body of credentials, phone details, a security question and answer, and a
 * confirmation value; snake_case property names serialize unchanged as keys.
 */
package com.bribeno.connectplus.data.model.request

import kotlinx.serialization.Serializable

@Serializable
class PostLinkUserPhoneNumberWithConfirmationBody(
    val email: String,
    val password: String,
    val phone_number: String,
    val phone_number_country: String,
    val security_question: String,
    val security_answer: String,
    val confirmation: String,
)
