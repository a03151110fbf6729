/*
 * Serializable holder for one question string; decoding fails if missing.
 */
package com.bribeno.connectplus.data.model.response

import kotlinx.serialization.Serializable

@Serializable
class ApiSecurityQuestion(val question:String)
