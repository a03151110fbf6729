package com.bribeno.connectplus.domain.interactor.calendar

import com.bribeno.connectplus.domain.repository.EnvironmentRepository

class SetCreateEventTutorialShownUseCase(
    private val environmentRepository: EnvironmentRepository
) {

    operator fun invoke() {
        environmentRepository.saveBoolean("cal.tut.create_event", true)
    }
}
