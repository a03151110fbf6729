/*
 * Holds a file's identity, MIME type, path and size, plus a flag saying whether to open it.
 */
package com.bribeno.connectplus.domain.model

data class FileContent(
    val id: Int,
    val name: String,
    val mimeType: String,
    val absolutePath: String,
    val fileLength: Int,
    val shouldOpen: Boolean
)
