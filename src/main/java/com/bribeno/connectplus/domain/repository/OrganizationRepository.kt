/*
 * Declares listing of organizations, with the caller choosing through forceRefresh whether a
 * refresh is forced.
 */
package com.bribeno.connectplus.domain.repository

import com.bribeno.connectplus.data.model.response.ApiOrganization

interface OrganizationRepository {
    suspend fun getOrganizations(forceRefresh: Boolean): List<ApiOrganization>
}
