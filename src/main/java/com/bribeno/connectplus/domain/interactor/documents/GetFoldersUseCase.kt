/*
 * Fetches one page of document folders by turning the page and optional page size into a
 * GetDocumentsFoldersRequest, passing it to DocumentRepository.getFolders, and wrapping each
 * returned folder in a FolderModel in response order.
 */
package com.bribeno.connectplus.domain.interactor.documents

import com.bribeno.connectplus.data.model.request.GetDocumentsFoldersRequest
import com.bribeno.connectplus.domain.interactor.CoroutineUseCase
import com.bribeno.connectplus.domain.model.FolderModel
import com.bribeno.connectplus.domain.repository.DocumentRepository

import timber.log.Timber

class GetFoldersUseCase(
    private val documentRepository: DocumentRepository
) : CoroutineUseCase<GetFoldersUseCase.Params, List<FolderModel>>() {

    override suspend fun execute(params: Params): List<FolderModel> {
        Timber.tag("UseCase").i("Get folders { page = ${params.page} perPage = ${params.perPage} }")

        val request = GetDocumentsFoldersRequest(
            page = params.page,
            perPage = params.perPage
        )

        val response = documentRepository.getFolders(request)

        return response.data.map { folder ->
            FolderModel(folder)
        }
    }

    /**
     * perPage defaults to null, so callers may pass only the page number.
     */
    data class Params(val page: Int, val perPage: Int? = null)
}
