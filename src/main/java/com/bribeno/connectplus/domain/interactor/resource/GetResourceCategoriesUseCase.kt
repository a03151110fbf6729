/*
 * Loads the resource categories from the resource repository and maps each one to a domain
 * category model.
 */
package com.bribeno.connectplus.domain.interactor.resource

import com.bribeno.connectplus.domain.interactor.CoroutineUseCase
import com.bribeno.connectplus.domain.model.ResourceCategoryModel
import com.bribeno.connectplus.domain.repository.ResourceRepository

class GetResourceCategoriesUseCase constructor(
    private val resourceRepository: ResourceRepository
) : CoroutineUseCase<Unit, List<ResourceCategoryModel>>() {
    override suspend fun execute(params: Unit): List<ResourceCategoryModel> {
        return resourceRepository.getResourceCategories().map { item ->
            ResourceCategoryModel(
                slug = item.slug,
                title = item.title ?: item.slug,
                id = item.slug
            )
        }
    }
}
