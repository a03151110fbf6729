/*
 * Builds the view model for creating a notification. Both dependencies are resolved from the Koin
 * scope by their parameter types, and the caller's parameters are not used.
 */
package com.bribeno.connectplus.di

import com.bribeno.connectplus.presentation.notificationsCreate.NotificationCreateViewModel
import com.bribeno.connectplus.presentation.notificationsCreate.NotificationCreateViewModelImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AppModuleAppModuleClosure1x25 :
    Function2<Scope, DefinitionParameters, NotificationCreateViewModel> {
    /**
     * Each call constructs a new instance.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): NotificationCreateViewModel =
        NotificationCreateViewModelImpl(
            createNotification = scope.get(),
            tutorialUseCases = scope.get(),
        )
}
