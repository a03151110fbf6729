/*
 * Deletes one document by wrapping the given id in a delete request and sending it to the
 * repository; nothing is returned.
 */
package com.bribeno.connectplus.domain.interactor.documents

import com.bribeno.connectplus.data.model.request.DeleteDocumentRequest
import com.bribeno.connectplus.domain.interactor.CoroutineUseCase
import com.bribeno.connectplus.domain.repository.DocumentRepository
import timber.log.Timber

class DeleteDocumentUseCase(
    private val documentRepository: DocumentRepository
) : CoroutineUseCase<String, Unit>() {

    /**
     * The id becomes the request's idFileName; this method catches nothing, so repository failures
     * leave it unchanged.
     */
    override suspend fun execute(params: String) {
        Timber.tag("UseCase").i("Delete document { id = $params }")
        documentRepository.deleteDocument(
            DeleteDocumentRequest(idFileName = params)
        )
    }
}
