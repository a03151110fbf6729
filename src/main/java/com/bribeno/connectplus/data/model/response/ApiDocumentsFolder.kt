/*
 * Holds a documents folder decoded from a response; missing counts default to null.
 */
package com.bribeno.connectplus.data.model.response

import kotlinx.serialization.Serializable

@Serializable
class ApiDocumentsFolder(
    val id: String,
    val title: String,
    val document_count: Int? = null,
    val folder_count: Int? = null,
)
