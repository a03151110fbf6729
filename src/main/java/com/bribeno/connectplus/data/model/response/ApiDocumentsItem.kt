/*
 * Serializable listing entry for a folder or a document; fields of the other kind default to null,
 * so missing keys still decode.
 */
package com.bribeno.connectplus.data.model.response

import kotlinx.serialization.Serializable

@Serializable
class ApiDocumentsItem(
    val _type: String,
    val id: String,
    val title: String,

    // For folder
    val document_count: Int? = null,
    val folder_count: Int? = null,

    // For documents
    val mime_type: String? = null,
    val size: Long? = null,
)
