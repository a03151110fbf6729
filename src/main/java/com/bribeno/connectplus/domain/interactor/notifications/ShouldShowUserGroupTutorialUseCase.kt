/*
 * Decides whether to show this tutorial. It returns false when GetAccountUseCase yields no
 * account, and otherwise checks the admin role together with the flag stored under KEY.
 */
package com.bribeno.connectplus.domain.interactor.notifications

import com.bribeno.connectplus.domain.interactor.user.GetAccountUseCase
import com.bribeno.connectplus.domain.repository.EnvironmentRepository

class ShouldShowUserGroupTutorialUseCase(
    private val getAccount: GetAccountUseCase,
    private val environmentRepository: EnvironmentRepository
) {
    suspend operator fun invoke(): Boolean {
        val account = getAccount.execute(Unit) ?: return false
        // A stored value of null or false both count as not yet shown. The tutorial keeps
        // appearing for admins until the Set use case saves true.
        return account.hasOrganizationAdminRole
                && environmentRepository.getBoolean(key = KEY) != true
    }

    companion object {
        private const val KEY = "not.tut.user_group"
    }
}
