/*
 * Marks this tutorial as shown by storing true under KEY. ShouldShowUserGroupTutorialUseCase reads
 * the same key string, so the two must stay identical.
 */
package com.bribeno.connectplus.domain.interactor.notifications

import com.bribeno.connectplus.domain.repository.EnvironmentRepository

class SetUserGroupTutorialShownUseCase(
    private val environmentRepository: EnvironmentRepository
) {
    operator fun invoke() {
        environmentRepository.saveBoolean(key = KEY, value = true)
    }

    companion object {
        private const val KEY = "not.tut.user_group"
    }
}
