/*
 * Holds the security question and answer, nested as an object in the registration JSON.
 */
package com.bribeno.connectplus.data.model.request

import kotlinx.serialization.Serializable

@Serializable
class PostRegisterSecurityBody(
    val question: String,
    val answer: String,
)
