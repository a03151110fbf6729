/*
 * Assembles the notification tutorial bundle as one NotificationTutorialUseCases holding eight use
 * cases, a should-show and a set-shown pair for each of the create-notification,
 * send-notification, user-group and critical-incident tutorials. All dependencies come from the
 * given Koin scope, resolved by the type each constructor parameter declares, and the definition
 * parameters are ignored. Each should-show use case pulls a getAccount and an
 * environmentRepository, and each setter pulls only an environmentRepository.
 */
package com.bribeno.connectplus.domain.di

import com.bribeno.connectplus.domain.interactor.notifications.NotificationTutorialUseCases
import com.bribeno.connectplus.domain.interactor.notifications.SetCreateNotificationTutorialShownUseCase
import com.bribeno.connectplus.domain.interactor.notifications.SetCriticalIncidentTutorialShownUseCase
import com.bribeno.connectplus.domain.interactor.notifications.SetSendNotificationTutorialShownUseCase
import com.bribeno.connectplus.domain.interactor.notifications.SetUserGroupTutorialShownUseCase
import com.bribeno.connectplus.domain.interactor.notifications.ShouldShowCreateNotificationTutorialUseCase
import com.bribeno.connectplus.domain.interactor.notifications.ShouldShowCriticalIncidentTutorialUseCase
import com.bribeno.connectplus.domain.interactor.notifications.ShouldShowSendNotificationTutorialUseCase
import com.bribeno.connectplus.domain.interactor.notifications.ShouldShowUserGroupTutorialUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Implementing Function2 directly lets this object serve as the definition lambda, and Koin calls
 * invoke with the requesting scope and its parameters.
 */
internal object DomainModuleDomainModuleClosure1x46 : Function2<Scope, DefinitionParameters, NotificationTutorialUseCases> {
    /**
     * This runs twelve lookups in the written order, eight for environmentRepository and four for
     * getAccount. If any type has no definition in the scope, Koin throws and nothing is built.
     * Adding a tutorial here means adding both its should-show and set-shown entries, since the
     * bundle's constructor names every slot.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = NotificationTutorialUseCases(
        shouldShowCreateNotification = ShouldShowCreateNotificationTutorialUseCase(
            getAccount = scope.get(),
            environmentRepository = scope.get()
        ),
        setCreateNotificationShown = SetCreateNotificationTutorialShownUseCase(
            environmentRepository = scope.get()
        ),
        shouldShowSendNotification = ShouldShowSendNotificationTutorialUseCase(
            getAccount = scope.get(),
            environmentRepository = scope.get()
        ),
        setSendNotificationShown = SetSendNotificationTutorialShownUseCase(
            environmentRepository = scope.get()
        ),
        shouldShowUserGroup = ShouldShowUserGroupTutorialUseCase(
            getAccount = scope.get(),
            environmentRepository = scope.get()
        ),
        setUserGroupShown = SetUserGroupTutorialShownUseCase(
            environmentRepository = scope.get()
        ),
        shouldShowCriticalIncident = ShouldShowCriticalIncidentTutorialUseCase(
            getAccount = scope.get(),
            environmentRepository = scope.get()
        ),
        setCriticalIncidentShown = SetCriticalIncidentTutorialShownUseCase(
            environmentRepository = scope.get()
        )
    )
}
