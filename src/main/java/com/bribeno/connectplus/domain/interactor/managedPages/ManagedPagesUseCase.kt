/*
 * Collects every managed page by requesting numbered pages until the reported page count is
 * reached, then maps each record to a ManagedPageModel with null title or content turned into
 * empty strings.
 */
package com.bribeno.connectplus.domain.interactor.managedPages

import com.bribeno.connectplus.data.model.response.ApiManagedPage
import com.bribeno.connectplus.domain.interactor.CoroutineUseCase
import com.bribeno.connectplus.domain.model.ManagedPageModel
import com.bribeno.connectplus.domain.repository.ManagedPageRepository

class ManagedPagesUseCase(private val managedPageRepository: ManagedPageRepository): CoroutineUseCase<Unit, List<ManagedPageModel>>() {

    override suspend fun execute(params: Unit): List<ManagedPageModel> {
        val pages: MutableList<ApiManagedPage> = mutableListOf()
        var page = 0

        // page is increased after each request, so with total_pages = 3 the pages requested are 0,
        // 1 and 2, and the loop stops when page reaches 3; page 0 is always requested, even when
        // total_pages is 0.
        do {
            val result = managedPageRepository.getManagedPages(page++)
            pages.addAll(result.data)
        } while(result.meta.pagination.total_pages > page)

        return pages.map { ManagedPageModel(
            id = it.id,
            title = it.title ?: "",
            content = it.content ?: "",
            iconUrl = it.icon
        ) }
    }
}
