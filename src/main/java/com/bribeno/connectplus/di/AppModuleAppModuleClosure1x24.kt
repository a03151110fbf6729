/*
 * Builds the notification details view model. The fetch and mark-as-read dependencies are resolved
 * from the Koin scope, and the notification id is read from the caller's parameters.
 */
package com.bribeno.connectplus.di

import com.bribeno.connectplus.presentation.notificationDetails.NotificationDetailsViewModel
import com.bribeno.connectplus.presentation.notificationDetails.NotificationDetailsViewModelImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AppModuleAppModuleClosure1x24 :
    Function2<Scope, DefinitionParameters, NotificationDetailsViewModel> {
    /**
     * Only index 0 is read, and it must hold a String.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): NotificationDetailsViewModel =
        NotificationDetailsViewModelImpl(
            fetchNotification = scope.get(),
            markAsRead = scope.get(),

            // Params
            notificationId = params.elementAt(0, String::class)
        )
}
