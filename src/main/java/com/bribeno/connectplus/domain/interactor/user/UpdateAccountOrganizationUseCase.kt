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
        val membership = membershipRepository.getMyMemberships(GetMyMembershipsRequest())
            .find { it.organization_id == params.id }
        val account = accountRepository.account()!!.copy(
            organizationId = params.id,
            membershipId = membership?.id,
            abilities = params.abilities?.map { it.name },
            abilityTitles = params.abilities?.map { it.title },
            roles = params.roles?.map { it.name },
            roleTitles = params.roles?.map { it.title },
            defaultTimeZoneId = params.defaultTimezone?.id,
            defaultTimeZoneIdentifier = params.defaultTimezone?.title,
            timezoneIds = params.timezones?.map { it.id },
            timezoneIdentifiers = params.timezones?.map { it.title },
            headerImageUrl = params.headerImage,
            logoUrl = params.logoUrl,
            managedPagesEnabled = params.managedPagesEnabled,
            profileSharingEnabled = params.profileSharingEnabled,
            name = params.name,
            primaryColor = params.primaryColor,
            primaryMutedColor = params.secondaryColor,
            state = params.state
        )
        accountRepository.update(account)
    }
}
