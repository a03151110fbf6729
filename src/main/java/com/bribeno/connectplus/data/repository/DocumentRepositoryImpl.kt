/*
 * Serves document folders and documents from the backend. Every call runs inside managedExecution,
 * so network and HTTP failures reach callers as the app's error types. Page numbers go out one
 * higher than the request holds. Each call except the download also passes the mock name that
 * MockHelper gives for its request. Single folder and document lookups return just the response's
 * data, while the list calls return the whole paged response.
 */
package com.bribeno.connectplus.data.repository

import com.bribeno.connectplus.data.api.MockHelper
import com.bribeno.connectplus.data.api.managedExecution
import com.bribeno.connectplus.data.api.services.DocumentsService
import com.bribeno.connectplus.data.model.ApiPagedDataResponse
import com.bribeno.connectplus.data.model.request.DeleteDocumentRequest
import com.bribeno.connectplus.data.model.request.GetDocumentsDocumentRequest
import com.bribeno.connectplus.data.model.request.GetDocumentsFolderContentsRequest
import com.bribeno.connectplus.data.model.request.GetDocumentsFolderRequest
import com.bribeno.connectplus.data.model.request.GetDocumentsFoldersRequest
import com.bribeno.connectplus.data.model.response.ApiDocumentsDocument
import com.bribeno.connectplus.data.model.response.ApiDocumentsFolder
import com.bribeno.connectplus.data.model.response.ApiDocumentsItem
import com.bribeno.connectplus.domain.repository.DocumentRepository
import okhttp3.ResponseBody

class DocumentRepositoryImpl(
    private val api: DocumentsService,
) : DocumentRepository {

    /**
     * The request's page is sent plus one, so page 0 goes out as 1 and a null page stays null.
     */
    override suspend fun getFolders(request: GetDocumentsFoldersRequest): ApiPagedDataResponse<List<ApiDocumentsFolder>> =
        managedExecution { api.getFolders(request.page?.plus(1), request.perPage, MockHelper.getMockNameForRequest(request)) }

    /**
     * Unwraps data, so callers get the folder without its envelope.
     */
    override suspend fun getFolderInfo(request: GetDocumentsFolderRequest): ApiDocumentsFolder =
        managedExecution { api.getFolderInfo(request.idFileName, MockHelper.getMockNameForRequest(request)).data }

    override suspend fun getFolderContents(request: GetDocumentsFolderContentsRequest): ApiPagedDataResponse<List<ApiDocumentsItem>> =
        managedExecution {
            // Arguments follow the service's order: parent id, page plus one, result count, search
            // text, order field, direction, then the mock name.
            api.getFolderContents(
                request.idParent,
                request.page?.plus(1),
                request.numResults,
                request.query,
                request.orderBy,
                request.direction,
                MockHelper.getMockNameForRequest(request)
            )
        }

    /**
     * Unwraps data, so callers get the document without its envelope.
     */
    override suspend fun getDocument(request: GetDocumentsDocumentRequest): ApiDocumentsDocument =
        managedExecution { api.getDocumentById(request.idFileName, MockHelper.getMockNameForRequest(request)).data }

    /**
     * The URL is used as given and no mock name is sent. The returned body is unread, so the
     * caller must consume and close it.
     */
    override suspend fun downloadDocumentFromUrl(documentUrl: String): ResponseBody =
        managedExecution { api.downloadDocument(documentUrl) }

    override suspend fun deleteDocument(request: DeleteDocumentRequest) {
        // The service's result is discarded, so success simply means that nothing was thrown.
        managedExecution { api.deleteDocumentById(request.idFileName, MockHelper.getMockNameForRequest(request)) }
    }
}
