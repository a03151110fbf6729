/*
 * Holds one decoded page where only id is required, and title, content and icon become null when
 * absent from the input.
 */
package com.bribeno.connectplus.data.model.response

import kotlinx.serialization.Serializable

@Serializable
class ApiManagedPage(
    val id: String,
    val title: String? = null,
    val content: String? = null,
    val icon: String? = null
)
