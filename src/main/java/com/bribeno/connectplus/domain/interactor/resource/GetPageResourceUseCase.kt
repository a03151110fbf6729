/*
 * Loads a single resource page. The page id given as the parameter is logged, wrapped in a request
 * and fetched through the resource repository, and the result is wrapped in a domain resource
 * model.
 */
package com.bribeno.connectplus.domain.interactor.resource

import com.bribeno.connectplus.data.model.request.GetResourcePageRequest
import com.bribeno.connectplus.domain.interactor.CoroutineUseCase
import com.bribeno.connectplus.domain.model.ResourceModel
import com.bribeno.connectplus.domain.repository.ResourceRepository
import timber.log.Timber

class GetPageResourceUseCase constructor(
    private val resourceRepository: ResourceRepository
) : CoroutineUseCase<String, ResourceModel>() {
    override suspend fun execute(params: String): ResourceModel {
        Timber.tag("UseCase").i("Get page resource { id = $params }")

        val request = GetResourcePageRequest(
            pageId = params
        )
        return ResourceModel(resourceRepository.getPageResourceById(request))
    }
}
