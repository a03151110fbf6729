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

internal object DomainModuleDomainModuleClosure1x46 : Function2<Scope, DefinitionParameters, NotificationTutorialUseCases> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = NotificationTutorialUseCases(
        shouldShowCreateNotificationTutorialUseCase = ShouldShowCreateNotificationTutorialUseCase(
            getAccountUseCase = scope.get(),
            environmentRepository = scope.get()
        ),
        setCreateNotificationTutorialShownUseCase = SetCreateNotificationTutorialShownUseCase(
            environmentRepository = scope.get()
        ),
        shouldShowSendNotificationTutorialUseCase = ShouldShowSendNotificationTutorialUseCase(
            getAccountUseCase = scope.get(),
            environmentRepository = scope.get()
        ),
        setSendNotificationTutorialShownUseCase = SetSendNotificationTutorialShownUseCase(
            environmentRepository = scope.get()
        ),
        shouldShowUserGroupTutorialUseCase = ShouldShowUserGroupTutorialUseCase(
            getAccountUseCase = scope.get(),
            environmentRepository = scope.get()
        ),
        setUserGroupTutorialShownUseCase = SetUserGroupTutorialShownUseCase(
            environmentRepository = scope.get()
        ),
        shouldShowCriticalIncidentTutorialUseCase = ShouldShowCriticalIncidentTutorialUseCase(
            getAccountUseCase = scope.get(),
            environmentRepository = scope.get()
        ),
        setCriticalIncidentTutorialShownUseCase = SetCriticalIncidentTutorialShownUseCase(
            environmentRepository = scope.get()
        )
    )
}
