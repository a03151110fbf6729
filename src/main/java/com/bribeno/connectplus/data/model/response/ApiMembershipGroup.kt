/*
 * Decodes a membership group with kotlinx.serialization; id must be present, and absent optional
 * fields stay null.
 */
package com.bribeno.connectplus.data.model.response

import kotlinx.serialization.Serializable

@Serializable
class ApiMembershipGroup(
    val id: String,
    val description: String? = null,
    val self_assignable: Boolean? = null,
    val title: String? = null,
    val type: String? = null
)
