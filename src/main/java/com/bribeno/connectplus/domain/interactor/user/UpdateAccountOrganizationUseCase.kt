/*
 * Switches the stored account to the given organization. It first finds the user's own membership
 * in that organization, then copies the organization's details from the model onto the cached
 * account and saves it. The lookup must come first because its id is written into the copy.
 */
package com.bribeno.connectplus.domain.interactor.user

import com.bribeno.connectplus.data.model.request.GetMyMembershipsRequest
import com.bribeno.connectplus.domain.interactor.CoroutineUseCase
import com.bribeno.connectplus.domain.model.UiOrganizationModel
import com.bribeno.connectplus.domain.repository.AccountRepository
import com.bribeno.connectplus.domain.repository.MembershipRepository

import timber.log.Timber

/**
 *
 * Use case to update user account organization
 *
 */
class UpdateAccountOrganizationUseCase(
    private val accountRepository: AccountRepository,
    private val membershipRepository: MembershipRepository
) : CoroutineUseCase<UiOrganizationModel, Unit>() {
    override suspend fun execute(params: UiOrganizationModel) {
        Timber.tag("UseCase").i("Update account organization { ${params.name} }")
        // Fetches all of the user's memberships with a default request and keeps the first one
        // whose organization_id equals params.id. For example, with memberships in organizations 3
        // and 7 and params.id 7, the id of the second membership is stored. If nothing matches,
        // the membership id becomes null.
        val membership = membershipRepository.getMyMemberships(GetMyMembershipsRequest())
            .find { it.organization_id == params.id }
        // account() must be non-null here, or a NullPointerException is thrown before anything is
        // saved. Each field is overwritten, so a null list in params, such as abilities, clears
        // the stored names and titles instead of keeping the old ones.
        val account = accountRepository.account()!!.copy(
            organization_id = params.id,
            organization_my_membership_id = membership?.id,
            organization_abilities_names = params.abilities?.map { it.name },
            organization_abilities_titles = params.abilities?.map { it.title },
            organization_roles_names = params.roles?.map { it.name },
            organization_roles_titles = params.roles?.map { it.title },
            organization_default_timezone_id = params.defaultTimezone?.id,
            organization_default_timezone_title = params.defaultTimezone?.title,
            organization_enabled_timezones_ids = params.timezones?.map { it.id },
            organization_enabled_timezones_titles = params.timezones?.map { it.title },
            organization_header_image_url = params.headerImage,
            organization_logo_url = params.logoUrl,
            organization_managed_pages_enabled = params.managedPagesEnabled,
            organization_profile_sharing_enabled = params.profileSharingEnabled,
            organization_name = params.name,
            organization_primary_color = params.primaryColor,
            organization_secondary_color = params.secondaryColor,
            organization_state = params.state
        )
        // Persists the copy, since copy() alone changes nothing that is stored.
        accountRepository.update(account)
    }
}
