package com.bribeno.connectplus.data.model.response

import kotlinx.serialization.Serializable

// ── Documents & Folders ────────────────────────────────────────────────────────

@Serializable
class ApiDocumentsDocument(
    val id: String,
    val title: String,
    val mime_type: String? = null,
    val size: Long? = null,
    val download_link: String? = null,
    val link_expiration: Long? = null,
)
