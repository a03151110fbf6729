/*
 * Wraps the text of one security question.
 */
package com.bribeno.connectplus.domain.model

data class SecurityQuestionModel(
    val question: String
)
