/*
 * Builds the app's document entry from either API response shape through companion invoke
 * functions, so callers write DocumentModel(api). Both take name and fileName from the title, turn
 * a missing size into 0, and leave parentId null and isShared false.
 */
package com.bribeno.connectplus.domain.model

import com.bribeno.connectplus.data.model.response.ApiDocumentsDocument
import com.bribeno.connectplus.data.model.response.ApiDocumentsItem

data class DocumentModel(
    override val id: String,
    override val name: String,
    val fileName: String?,
    val mimeType: String?,
    val size: Long,
    val downloadLink: String?,
    val linkExpiration: Long?,
    val parentId: String?,
    val isShared: Boolean
) : DocumentItem {

    companion object {
        /**
         * Item responses supply no link, so downloadLink and linkExpiration stay null.
         */
        operator fun invoke(api: ApiDocumentsItem) = DocumentModel(
            id = api.id,
            name = api.title,
            fileName = api.title,
            mimeType = api.mime_type,
            size = api.size ?: 0L,
            downloadLink = null,
            linkExpiration = null,
            parentId = null,
            isShared = false
        )

        /**
         * Document responses also copy the download link and its expiration.
         */
        operator fun invoke(api: ApiDocumentsDocument) = DocumentModel(
            id = api.id,
            name = api.title,
            fileName = api.title,
            mimeType = api.mime_type,
            size = api.size ?: 0L,
            downloadLink = api.download_link,
            linkExpiration = api.link_expiration,
            parentId = null,
            isShared = false
        )
    }
}
