/*
 * Declares document browsing: paged folder lists, one folder's details, paged folder contents, a
 * single document, deletion and a raw download.
 */
package com.bribeno.connectplus.domain.repository

import com.bribeno.connectplus.data.model.ApiPagedDataResponse
import com.bribeno.connectplus.data.model.request.DeleteDocumentRequest
import com.bribeno.connectplus.data.model.request.GetDocumentsDocumentRequest
import com.bribeno.connectplus.data.model.request.GetDocumentsFolderContentsRequest
import com.bribeno.connectplus.data.model.request.GetDocumentsFolderRequest
import com.bribeno.connectplus.data.model.request.GetDocumentsFoldersRequest
import com.bribeno.connectplus.data.model.response.ApiDocumentsDocument
import com.bribeno.connectplus.data.model.response.ApiDocumentsFolder
import com.bribeno.connectplus.data.model.response.ApiDocumentsItem
import okhttp3.ResponseBody

interface DocumentRepository {
    suspend fun getFolders(request: GetDocumentsFoldersRequest): ApiPagedDataResponse<List<ApiDocumentsFolder>>
    suspend fun getFolderInfo(request: GetDocumentsFolderRequest): ApiDocumentsFolder
    /**
     * Contents are typed as ApiDocumentsItem, unlike the folder list, whose items are
     * ApiDocumentsFolder.
     */
    suspend fun getFolderContents(request: GetDocumentsFolderContentsRequest): ApiPagedDataResponse<List<ApiDocumentsItem>>
    suspend fun getDocument(request: GetDocumentsDocumentRequest): ApiDocumentsDocument
    /**
     * Takes a plain URL string rather than a request object and returns an OkHttp ResponseBody,
     * which the caller reads and must close.
     */
    suspend fun downloadDocumentFromUrl(documentUrl: String): ResponseBody
    suspend fun deleteDocument(request: DeleteDocumentRequest)
}
