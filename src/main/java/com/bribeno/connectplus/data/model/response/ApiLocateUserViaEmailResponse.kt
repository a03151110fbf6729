/*
 * Holds a decoded reply with a status, a message and a list of security questions.
 */
package com.bribeno.connectplus.data.model.response

import kotlinx.serialization.Serializable

@Serializable
class ApiLocateUserViaEmailResponse(
    val status: String,
    val message: String,
    val security_questions: List<ApiSecurityQuestion>
)
