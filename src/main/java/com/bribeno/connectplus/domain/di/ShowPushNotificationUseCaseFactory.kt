/*
 * Creates a ShowPushNotificationUseCase whose app context and notification manager are both
 * resolved from the Koin scope passed to invoke.
 */
package com.bribeno.connectplus.domain.di

import com.bribeno.connectplus.domain.interactor.notifications.ShowPushNotificationUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ShowPushNotificationUseCaseFactory : Function2<Scope, DefinitionParameters, ShowPushNotificationUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ShowPushNotificationUseCase {
        // Each named argument's declared type decides what scope.get() resolves, so both
        // definitions must exist in the scope or construction fails with an exception.
        return ShowPushNotificationUseCase(
            appContext = scope.get(),
            notificationManager = scope.get()
        )
    }
}
