/*
 * Holds six calendar tutorial use cases, paired as a should-show and a set-shown use case for each
 * of the create-event, edit-event and required-fields tutorials.
 */
package com.bribeno.connectplus.domain.interactor.calendar

class CalendarTutorialUseCases(
    val shouldShowCreateEvent: ShouldShowCreateEventTutorialUseCase,
    val setCreateEventShown: SetCreateEventTutorialShownUseCase,
    val shouldShowEditEvent: ShouldShowEditEventTutorialUseCase,
    val setEditEventShown: SetEditEventTutorialShownUseCase,
    val shouldShowRequiredFields: ShouldShowEventRequiredFieldsTutorialUseCase,
    val setRequiredFieldsShown: SetEventRequiredFieldsTutorialShownUseCase
)
