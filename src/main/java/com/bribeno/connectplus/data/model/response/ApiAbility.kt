/*
 * Serializable name and title pair; both strings are required when decoding.
 */
package com.bribeno.connectplus.data.model.response

import kotlinx.serialization.Serializable

@Serializable
class ApiAbility(
    val name: String,
    val title: String
)
