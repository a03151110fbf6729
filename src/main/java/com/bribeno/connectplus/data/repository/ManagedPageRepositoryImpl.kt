/*
 * Implements the managed-page repository by passing each query to ManagedPageService inside
 * managedExecution, building a request object only to derive the mock header sent with the call.
 */
package com.bribeno.connectplus.data.repository

import com.bribeno.connectplus.data.api.MockHelper
import com.bribeno.connectplus.data.api.managedExecution
import com.bribeno.connectplus.data.api.services.ManagedPageService
import com.bribeno.connectplus.data.model.ApiPagedDataResponse
import com.bribeno.connectplus.data.model.request.GetManagedPageByIdRequest
import com.bribeno.connectplus.data.model.request.GetManagedPagesRequest
import com.bribeno.connectplus.data.model.response.ApiManagedPage
import com.bribeno.connectplus.domain.repository.ManagedPageRepository

class ManagedPageRepositoryImpl(
    private val api: ManagedPageService
) : ManagedPageRepository {

    override suspend fun getManagedPages(
        offset: Int?,
        count: Int?
    ): ApiPagedDataResponse<List<ApiManagedPage>> {
        // This request carries no arguments and is used only to choose the mock header name.
        val request = GetManagedPagesRequest()
        return managedExecution {
            // The offset is shifted by one to form the page number, so offset 0 asks for page 1; a
            // null offset or count is sent as null.
            api.getManagedPagesPage(
                page = offset?.plus(1),
                perPage = count,
                mockHeader = MockHelper.getMockNameForRequest(request)
            )
        }
    }

    override suspend fun getManagedPageById(pageId: String): ApiManagedPage {
        val request = GetManagedPageByIdRequest(pageId = pageId)
        return managedExecution {
            // Only the response's data field is returned, whereas the paged call returns the whole
            // response.
            api.getManagedPageById(pageId = pageId, mockHeader = MockHelper.getMockNameForRequest(request)).data
        }
    }
}
