package com.bribeno.connectplus.domain.interactor.calendar

import com.bribeno.connectplus.domain.repository.EnvironmentRepository

class SetEventRequiredFieldsTutorialShownUseCase(
    private val environmentRepository: EnvironmentRepository
) {

    operator fun invoke() {
        environmentRepository.saveBoolean("cal.tut.event_req_fields", true)
    }
}
