/*
 * Declares blog reads: categories as a plain list, one entry by request, and entry lists wrapped
 * for paging.
 */
package com.bribeno.connectplus.domain.repository

import com.bribeno.connectplus.data.model.ApiPagedDataResponse
import com.bribeno.connectplus.data.model.request.GetBlogCategoriesRequest
import com.bribeno.connectplus.data.model.request.GetBlogEntriesRequest
import com.bribeno.connectplus.data.model.request.GetBlogEntryRequest
import com.bribeno.connectplus.data.model.response.ApiBlogCategory
import com.bribeno.connectplus.data.model.response.ApiBlogEntry

interface BlogRepository {
    suspend fun getBlogCategories(request: GetBlogCategoriesRequest): List<ApiBlogCategory>
    suspend fun getBlogEntryById(request: GetBlogEntryRequest): ApiBlogEntry
    /**
     * Entries come in ApiPagedDataResponse, unlike categories, which arrive as a bare List.
     */
    suspend fun getBlogEntries(request: GetBlogEntriesRequest): ApiPagedDataResponse<List<ApiBlogEntry>>
}
