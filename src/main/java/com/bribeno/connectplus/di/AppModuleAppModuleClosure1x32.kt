/*
 * Creates a NotificationSettingsViewModelImpl whenever Koin invokes this definition. The account
 * flow and the settings update are both resolved from the scope by type, so no caller parameters
 * are read.
 */
package com.bribeno.connectplus.di

import com.bribeno.connectplus.presentation.notificationSettings.NotificationSettingsViewModel
import com.bribeno.connectplus.presentation.notificationSettings.NotificationSettingsViewModelImpl

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AppModuleAppModuleClosure1x32: Function2<Scope, DefinitionParameters, NotificationSettingsViewModel> {
    /**
     * Each call yields a fresh instance, and the parameters argument is ignored.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): NotificationSettingsViewModel =
        NotificationSettingsViewModelImpl(
            accountFlow = scope.get(),
            updateNotificationSettings = scope.get()
        )
}
