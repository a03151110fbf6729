/*
 * Serializable response whose only field, status, is an optional string that defaults to null.
 */
package com.bribeno.connectplus.data.model

import kotlinx.serialization.Serializable

@Serializable
class ApiBaseResponse(val status: String? = null)
