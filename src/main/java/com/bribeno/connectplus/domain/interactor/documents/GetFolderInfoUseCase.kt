/*
 * Fetches one folder's details by id, wrapping the id in a folder request and converting the
 * repository's response through FolderModel's invoke operator.
 */
package com.bribeno.connectplus.domain.interactor.documents

import com.bribeno.connectplus.data.model.request.GetDocumentsFolderRequest
import com.bribeno.connectplus.domain.interactor.CoroutineUseCase
import com.bribeno.connectplus.domain.model.FolderModel
import com.bribeno.connectplus.domain.repository.DocumentRepository
import timber.log.Timber

class GetFolderInfoUseCase(
    private val documentRepository: DocumentRepository
) : CoroutineUseCase<String, FolderModel>() {

    /**
     * Returns a single folder model rather than a list of children, and logs the id before calling
     * the repository.
     */
    override suspend fun execute(params: String): FolderModel {
        Timber.tag("UseCase").i("Get folder info { id = $params }")
        return documentRepository
            .getFolderInfo(
                GetDocumentsFolderRequest(
                    idFileName = params
                )
            )
            .let(FolderModel::invoke)
    }
}
