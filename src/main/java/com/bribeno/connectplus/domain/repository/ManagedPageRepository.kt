/*
 * Declares managed page reads: a paged list and one page by its id.
 */
package com.bribeno.connectplus.domain.repository

import com.bribeno.connectplus.data.model.ApiPagedDataResponse
import com.bribeno.connectplus.data.model.response.ApiManagedPage

interface ManagedPageRepository {
    /**
     * offset and count both default to null, leaving paging limits to the implementation when
     * callers omit them.
     */
    suspend fun getManagedPages(offset: Int? = null, count: Int? = null): ApiPagedDataResponse<List<ApiManagedPage>>
    suspend fun getManagedPageById(pageId: String): ApiManagedPage
}
