/*
 * Builds the calendar tutorial bundle as one CalendarTutorialUseCases holding six use cases, a
 * should-show and a set-shown pair for each of the create-event, edit-event and required-fields
 * tutorials. Every dependency is resolved from the Koin scope passed in, keyed by the type each
 * constructor parameter declares. The three should-show use cases each take a getAccount and an
 * environmentRepository, while the three setters take only an environmentRepository. The
 * definition parameters are never read.
 */
package com.bribeno.connectplus.domain.di

import com.bribeno.connectplus.domain.interactor.calendar.CalendarTutorialUseCases
import com.bribeno.connectplus.domain.interactor.calendar.SetCreateEventTutorialShownUseCase
import com.bribeno.connectplus.domain.interactor.calendar.SetEditEventTutorialShownUseCase
import com.bribeno.connectplus.domain.interactor.calendar.SetEventRequiredFieldsTutorialShownUseCase
import com.bribeno.connectplus.domain.interactor.calendar.ShouldShowCreateEventTutorialUseCase
import com.bribeno.connectplus.domain.interactor.calendar.ShouldShowEditEventTutorialUseCase
import com.bribeno.connectplus.domain.interactor.calendar.ShouldShowEventRequiredFieldsTutorialUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DomainModuleDomainModuleClosure1x39 : Function2<Scope, DefinitionParameters, CalendarTutorialUseCases> {
    /**
     * Arguments are evaluated top to bottom, making nine scope lookups in all. If any lookup finds
     * no matching definition, Koin throws and no bundle is returned.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = CalendarTutorialUseCases(
        shouldShowCreateEvent = ShouldShowCreateEventTutorialUseCase(
            getAccount = scope.get(),
            environmentRepository = scope.get()
        ),
        setCreateEventShown = SetCreateEventTutorialShownUseCase(
            environmentRepository = scope.get()
        ),
        shouldShowEditEvent = ShouldShowEditEventTutorialUseCase(
            getAccount = scope.get(),
            environmentRepository = scope.get()
        ),
        setEditEventShown = SetEditEventTutorialShownUseCase(
            environmentRepository = scope.get()
        ),
        shouldShowRequiredFields = ShouldShowEventRequiredFieldsTutorialUseCase(
            getAccount = scope.get(),
            environmentRepository = scope.get()
        ),
        setRequiredFieldsShown = SetEventRequiredFieldsTutorialShownUseCase(
            environmentRepository = scope.get()
        )
    )
}
