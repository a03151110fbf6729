/*
 * Marks the required-fields tutorial as shown by saving true under its key, which makes
 * ShouldShowEventRequiredFieldsTutorialUseCase return false afterwards.
 */
package com.bribeno.connectplus.domain.interactor.calendar

import com.bribeno.connectplus.domain.repository.EnvironmentRepository

class SetEventRequiredFieldsTutorialShownUseCase(
    private val environmentRepository: EnvironmentRepository
) {

    operator fun invoke() {
        environmentRepository.saveBoolean(EnvironmentRepository.KEY_CALENDAR_TUTORIAL_EVENT_REQUIRED_FIELDS, true)
    }
}
