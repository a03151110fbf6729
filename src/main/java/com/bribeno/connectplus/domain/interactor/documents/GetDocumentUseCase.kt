/*
 * Fetches a single document by id: the id is wrapped in a request, the repository call is awaited
 * and DocumentModel's invoke operator turns the response into the returned domain model.
 */
package com.bribeno.connectplus.domain.interactor.documents

import com.bribeno.connectplus.data.model.request.GetDocumentsDocumentRequest
import com.bribeno.connectplus.domain.interactor.CoroutineUseCase
import com.bribeno.connectplus.domain.model.DocumentModel
import com.bribeno.connectplus.domain.repository.DocumentRepository
import timber.log.Timber

class GetDocumentUseCase(
    private val documentRepository: DocumentRepository
) : CoroutineUseCase<String, DocumentModel>() {

    override suspend fun execute(params: String): DocumentModel {
        // Logging happens before the call, so each lookup is recorded even if the repository
        // throws.
        Timber.tag("UseCase").i("Get document { id = $params }")
        return documentRepository
            .getDocument(
                GetDocumentsDocumentRequest(
                    idFileName = params
                )
            )
            .let(DocumentModel::invoke)
    }
}
