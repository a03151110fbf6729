/*
 * Decides whether to show the required-fields tutorial: only for an organization admin, and only
 * until SetEventRequiredFieldsTutorialShownUseCase saves its flag.
 */
package com.bribeno.connectplus.domain.interactor.calendar

import com.bribeno.connectplus.domain.interactor.user.GetAccountUseCase
import com.bribeno.connectplus.domain.repository.EnvironmentRepository

class ShouldShowEventRequiredFieldsTutorialUseCase(
    private val getAccount: GetAccountUseCase,
    private val environmentRepository: EnvironmentRepository
) {

    suspend operator fun invoke(): Boolean {
        // With no account the result is false, and the flag is never read.
        val account = getAccount.execute(Unit) ?: return false
        // Comparing with != true means any stored value other than true counts as not yet shown.
        return account.hasOrganizationAdminRole
            && environmentRepository.getBoolean(EnvironmentRepository.KEY_CALENDAR_TUTORIAL_EVENT_REQUIRED_FIELDS) != true
    }
}
