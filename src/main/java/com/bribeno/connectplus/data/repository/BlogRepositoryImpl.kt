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
        api.getBlogCategories(mockName = MockHelper.getMockNameForRequest(request)).data
    }

    override suspend fun getBlogEntries(request: GetBlogEntriesRequest) = managedExecution {
        api.getBlogEntries(
            categories = request.categories?.joinToString(separator = ","),
            offset = request.offset?.inc(), // api offset is start at 1
            count = request.count,
            query = request.query,
            mockName = MockHelper.getMockNameForRequest(request)
        )
    }

    override suspend fun getBlogEntryById(request: GetBlogEntryRequest) = managedExecution {
        api.getBlogEntry(id = request.id, mockName = MockHelper.getMockNameForRequest(request))
            .data
    }
}
