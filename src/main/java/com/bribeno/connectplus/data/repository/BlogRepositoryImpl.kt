/*
 * Maps each blog request to a BlogService call run inside managedExecution, with a mock header
 * that MockHelper derives from the request object.
 */
package com.bribeno.connectplus.data.repository

import com.bribeno.connectplus.data.api.MockHelper
import com.bribeno.connectplus.data.api.managedExecution
import com.bribeno.connectplus.data.api.services.BlogService
import com.bribeno.connectplus.data.model.request.GetBlogCategoriesRequest
import com.bribeno.connectplus.data.model.request.GetBlogEntriesRequest
import com.bribeno.connectplus.data.model.request.GetBlogEntryRequest
import com.bribeno.connectplus.domain.repository.BlogRepository

class BlogRepositoryImpl(private val api: BlogService) : BlogRepository {

    override suspend fun getBlogCategories(request: GetBlogCategoriesRequest) = managedExecution {
        api.getBlogCategories(mockHeader = MockHelper.getMockNameForRequest(request)).data
    }

    /**
     * Unlike the other two methods, this returns the whole response rather than its data field.
     * Categories are sent as one comma-joined string, so ["news","tips"] becomes "news,tips", and
     * request page 0 goes out as page 1. A null category list or page stays null.
     */
    override suspend fun getBlogEntries(request: GetBlogEntriesRequest) = managedExecution {
        api.getBlogEntries(
            categories = request.categories?.joinToString(separator = ","),
            page = request.page?.inc(), // api offset is start at 1
            perPage = request.perPage,
            title = request.query,
            mockHeader = MockHelper.getMockNameForRequest(request)
        )
    }

    override suspend fun getBlogEntryById(request: GetBlogEntryRequest) = managedExecution {
        api.getBlogEntry(blogId = request.id, mockHeader = MockHelper.getMockNameForRequest(request))
            .data
    }
}
