/*
 * Builds the notifications list view model from two dependencies that the Koin scope resolves by
 * type; no caller parameters are read.
 */
package com.bribeno.connectplus.di

import com.bribeno.connectplus.presentation.notifications.NotificationsViewModel
import com.bribeno.connectplus.presentation.notifications.NotificationsViewModelImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Stateless singleton with the shape of a Koin definition: the scope comes first and the
 * parameters second.
 */
internal object AppModuleAppModuleClosure1x22 :
    Function2<Scope, DefinitionParameters, NotificationsViewModel> {
    override fun invoke(scope: Scope, params: DefinitionParameters): NotificationsViewModel =
        NotificationsViewModelImpl(
            fetchNotifications = scope.get(),
            tutorialUseCases = scope.get(),
        )
}
