package com.bribeno.connectplus.domain.interactor.calendar

import com.bribeno.connectplus.domain.repository.EnvironmentRepository

class SetEditEventTutorialShownUseCase(
    private val environmentRepository: EnvironmentRepository
) {

    operator fun invoke() {
        environmentRepository.saveBoolean("cal.tut.edit_event", true)
    }
}
