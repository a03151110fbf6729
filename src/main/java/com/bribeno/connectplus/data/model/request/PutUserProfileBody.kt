/*
 * Holds the fields of a user profile update as a kotlinx.serialization class; the security
 * question, answer and confirmation default to null.
 */
package com.bribeno.connectplus.data.model.request

import kotlinx.serialization.Serializable

@Serializable
class PutUserProfileBody(
    val email:                      String,
    val first_name:                 String,
    val last_name:                  String,
    val phone_number:               String,
    val phone_number_country:       String,
    val update_security_question:   Boolean,
    val security_question:          String? = null,
    val security_answer:            String? = null,
    val confirmation:               String? = null
)
