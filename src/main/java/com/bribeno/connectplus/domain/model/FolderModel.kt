/*
 * Turns folder entries from the documents API, either a list item or a folder response, into one
 * folder model. Both factories map fields the same way, and their results can be used wherever a
 * DocumentItem is expected.
 */
package com.bribeno.connectplus.domain.model

import com.bribeno.connectplus.data.model.response.ApiDocumentsFolder
import com.bribeno.connectplus.data.model.response.ApiDocumentsItem

data class FolderModel(
    override val id: String,
    override val name: String,
    val documentCount: Int,
    val folderCount: Int,
    val childCount: Int,
    val isShared: Boolean,
) : DocumentItem {
    companion object {
        /**
         * Missing counts become 0, and childCount is the sum of folders and documents. For
         * example, 3 folders and a null document count give documentCount 0 and childCount 3.
         * isShared is always false here.
         */
        operator fun invoke(api: ApiDocumentsItem) = FolderModel(
            id = api.id,
            name = api.title,
            documentCount = api.document_count ?: 0,
            folderCount = api.folder_count ?: 0,
            childCount = (api.folder_count ?: 0) + (api.document_count ?: 0),
            isShared = false,
        )

        /**
         * Uses the same mapping as the list-item factory, so both API shapes produce equal models
         * for equal data.
         */
        operator fun invoke(api: ApiDocumentsFolder) = FolderModel(
            id = api.id,
            name = api.title,
            documentCount = api.document_count ?: 0,
            folderCount = api.folder_count ?: 0,
            childCount = (api.folder_count ?: 0) + (api.document_count ?: 0),
            isShared = false,
        )
    }
}
