/*
 * Serializable pair of a file's id and its URL, both required.
 */
package com.bribeno.connectplus.data.model.response

import kotlinx.serialization.Serializable

@Serializable
class ApiFile(
    val id: String,
    val url: String,
)
