/*
 * Fetches one managed page by its id string and converts the repository's record into a
 * ManagedPageModel.
 */
package com.bribeno.connectplus.domain.interactor.managedPages

import com.bribeno.connectplus.domain.interactor.CoroutineUseCase
import com.bribeno.connectplus.domain.model.ManagedPageModel
import com.bribeno.connectplus.domain.repository.ManagedPageRepository

class ManagedPageUseCase(private val managedPageRepository: ManagedPageRepository): CoroutineUseCase<String, ManagedPageModel>() {
    override suspend fun execute(params: String): ManagedPageModel {
        val page = managedPageRepository.getManagedPageById(params)
        // A null title or content becomes an empty string, so the model never holds null for them,
        // but the icon is passed through and may stay null.
        return ManagedPageModel(
            id = page.id,
            title = page.title ?: "",
            content = page.content ?: "",
            iconUrl = page.icon
        )
    }
}
