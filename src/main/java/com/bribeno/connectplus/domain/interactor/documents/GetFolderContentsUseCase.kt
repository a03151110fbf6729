/*
 * Lists one page of a folder's children by turning Params into a repository request and mapping
 * each item to a document or folder model by its _type tag. With a null sortBy, both the order
 * field and the direction are sent as null. The result keeps the repository's order.
 */
package com.bribeno.connectplus.domain.interactor.documents

import com.bribeno.connectplus.data.model.request.GetDocumentsFolderContentsRequest
import com.bribeno.connectplus.domain.interactor.CoroutineUseCase
import com.bribeno.connectplus.domain.model.DocumentItem
import com.bribeno.connectplus.domain.model.DocumentModel
import com.bribeno.connectplus.domain.model.FolderContentsSortBy
import com.bribeno.connectplus.domain.model.FolderModel
import com.bribeno.connectplus.domain.model.sortDirection
import com.bribeno.connectplus.domain.repository.DocumentRepository

class GetFolderContentsUseCase(
    private val documentRepository: DocumentRepository
) : CoroutineUseCase<GetFolderContentsUseCase.Params, List<DocumentItem>>() {

    override suspend fun execute(params: Params): List<DocumentItem> {
        return documentRepository
            .getFolderContents(
                request = GetDocumentsFolderContentsRequest(
                    idParent = params.folderId,
                    page = params.page,
                    numResults = params.perPage,
                    query = params.query,
                    orderBy = params.sortBy?.key,
                    direction = params.sortBy?.sortDirection()?.key
                )
            )
            .data
            .map { item ->
                when (item._type) {
                    "Document" -> DocumentModel(item)
                    "Folder" -> FolderModel(item)
                    else -> throw Exception(
                        "Unknown _type: ${item._type} for document with id: ${item.id}"
                    )
                }
            }
    }

    /**
     * perPage, query and sortBy default to null and pass through unchanged; folderId and page are
     * required.
     */
    data class Params(
        val folderId: String,
        val page: Int,
        val perPage: Int? = null,
        val query: String? = null,
        val sortBy: FolderContentsSortBy? = null
    )
}
