/*
 * Marks the edit-event tutorial as shown by saving true under its key, which makes
 * ShouldShowEditEventTutorialUseCase return false afterwards.
 */
package com.bribeno.connectplus.domain.interactor.calendar

import com.bribeno.connectplus.domain.repository.EnvironmentRepository

class SetEditEventTutorialShownUseCase(
    private val environmentRepository: EnvironmentRepository
) {

    operator fun invoke() {
        environmentRepository.saveBoolean(EnvironmentRepository.KEY_CALENDAR_TUTORIAL_EDIT_EVENT, true)
    }
}
