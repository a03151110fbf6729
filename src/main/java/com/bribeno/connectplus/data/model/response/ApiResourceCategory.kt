/*
 * Category nested in ApiResource; slug is required, while title becomes null when absent.
 */
package com.bribeno.connectplus.data.model.response

import kotlinx.serialization.Serializable

@Serializable
class ApiResourceCategory(
    val title: String? = null,
    val slug: String
)
