/*
 * Creates GetDashboardNotificationsUseCase for Koin, taking notificationRepository from the scope
 * by its declared type. The definition parameters are never read, so a caller cannot supply that
 * dependency itself.
 */
package com.bribeno.connectplus.domain.di

import com.bribeno.connectplus.domain.interactor.dashboard.GetDashboardNotificationsUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DomainModuleDomainModuleClosure1x40 : Function2<Scope, DefinitionParameters, GetDashboardNotificationsUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetDashboardNotificationsUseCase = GetDashboardNotificationsUseCase(
        notificationRepository = scope.get()
    )
}
