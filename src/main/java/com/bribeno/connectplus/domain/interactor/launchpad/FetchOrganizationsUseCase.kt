/*
 * Builds a name-sorted list of organizations for the signed-in account. The superadmin role is
 * read first, then the account's memberships and the organizations selected by the Boolean flag
 * are loaded, and each organization is paired with its membership.
 */
package com.bribeno.connectplus.domain.interactor.launchpad

import com.bribeno.connectplus.data.model.request.GetMyMembershipsRequest
import com.bribeno.connectplus.domain.interactor.CoroutineUseCase
import com.bribeno.connectplus.domain.model.NepAccount
import com.bribeno.connectplus.domain.model.UiOrganizationModel
import com.bribeno.connectplus.domain.repository.AccountRepository
import com.bribeno.connectplus.domain.repository.MembershipRepository
import com.bribeno.connectplus.domain.repository.OrganizationRepository

import timber.log.Timber

class FetchOrganizationsUseCase(
    private val accountRepository: AccountRepository,
    private val organizationRepository: OrganizationRepository,
    private val membershipRepository: MembershipRepository,
) : CoroutineUseCase<Boolean, List<UiOrganizationModel>>() {
    override suspend fun execute(params: Boolean): List<UiOrganizationModel> {
        Timber.tag("UseCase").i("Fetch organizations")

        // The !! makes a missing stored account throw before either repository is queried.
        val isSuperadmin = NepAccount.mapper(accountRepository.account()!!).hasSuperAdminRole

        val myMemberships = membershipRepository.getMyMemberships(GetMyMembershipsRequest())
        val organizations = organizationRepository.getOrganizations(params)

        // The first membership whose organization_id equals organization.id is used.
        return organizations.map { organization ->
            val membership =
                myMemberships.find { membership -> membership.organization_id == organization.id }

            // A superadmin keeps organizations with no membership, paired with null. Anyone else
            // makes the whole call fail at the first such organization, so no partial list is
            // returned.
            return@map if (membership != null || isSuperadmin) {
                UiOrganizationModel(organization, membership)
            } else {
                throw Exception("No membership found for organization '${organization.name}'")
            }
        }.sortedBy { it.name }
    }
}
