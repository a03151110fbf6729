/*
 * Koin definition that builds the notification repository around a NotificationService resolved
 * from the calling scope.
 */
package com.bribeno.connectplus.data.di

import com.bribeno.connectplus.data.api.services.NotificationService
import com.bribeno.connectplus.data.repository.NotificationRepositoryImpl
import com.bribeno.connectplus.domain.repository.NotificationRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object NotificationRepositoryDefinition : Function2<Scope, DefinitionParameters, NotificationRepository> {
    /**
     * The parameters are ignored, and each call constructs a new repository, so whether it is
     * shared depends on how the definition is registered.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): NotificationRepository = NotificationRepositoryImpl(scope.get<NotificationService>())
}
