/*
 * Bundles four pairs of tutorial use cases, each a should-show check and a mark-as-shown action,
 * so that consumers can receive them together through a single constructor argument.
 */
package com.bribeno.connectplus.domain.interactor.notifications

class NotificationTutorialUseCases(
    val shouldShowCreateNotification: ShouldShowCreateNotificationTutorialUseCase,
    val setCreateNotificationShown: SetCreateNotificationTutorialShownUseCase,
    val shouldShowSendNotification: ShouldShowSendNotificationTutorialUseCase,
    val setSendNotificationShown: SetSendNotificationTutorialShownUseCase,
    val shouldShowUserGroup: ShouldShowUserGroupTutorialUseCase,
    val setUserGroupShown: SetUserGroupTutorialShownUseCase,
    val shouldShowCriticalIncident: ShouldShowCriticalIncidentTutorialUseCase,
    val setCriticalIncidentShown: SetCriticalIncidentTutorialShownUseCase)
