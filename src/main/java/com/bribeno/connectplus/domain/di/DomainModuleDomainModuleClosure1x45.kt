/*
 * Koin factory for UpdateNotificationSettingsUseCase that fills its accountRepository argument
 * from the scope, matched by the declared parameter type. The definition parameters passed to
 * invoke are ignored.
 */
package com.bribeno.connectplus.domain.di

import com.bribeno.connectplus.domain.interactor.user.UpdateNotificationSettingsUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DomainModuleDomainModuleClosure1x45 : Function2<Scope, DefinitionParameters, UpdateNotificationSettingsUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): UpdateNotificationSettingsUseCase =
        UpdateNotificationSettingsUseCase(accountRepository = scope.get())
}
