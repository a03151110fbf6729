/*
 * Fetches the organization list through OrganizationService inside managedExecution and returns
 * only its data payload.
 */
package com.bribeno.connectplus.data.repository

import com.bribeno.connectplus.data.api.MockHelper
import com.bribeno.connectplus.data.api.managedExecution
import com.bribeno.connectplus.data.api.services.OrganizationService
import com.bribeno.connectplus.data.model.request.GetOrganizationsRequest
import com.bribeno.connectplus.data.model.response.ApiOrganization
import com.bribeno.connectplus.domain.repository.OrganizationRepository

class OrganizationRepositoryImpl(
    private val service: OrganizationService,
) : OrganizationRepository {

    override suspend fun getOrganizations(forceRefresh: Boolean): List<ApiOrganization> {
        // A new argument-free request is built on each call only so MockHelper can derive a mock
        // name from it. The request itself is never sent to the service.
        val request = GetOrganizationsRequest()
        return managedExecution { service.getOrganizations(MockHelper.getMockNameForRequest(request)).data }
    }
}
