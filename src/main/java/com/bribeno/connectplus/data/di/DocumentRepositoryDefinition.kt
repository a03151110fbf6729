/*
 * Koin definition that builds the document repository around a DocumentsService resolved from the
 * calling scope.
 */
package com.bribeno.connectplus.data.di

import com.bribeno.connectplus.data.api.services.DocumentsService
import com.bribeno.connectplus.data.repository.DocumentRepositoryImpl
import com.bribeno.connectplus.domain.repository.DocumentRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DocumentRepositoryDefinition : Function2<Scope, DefinitionParameters, DocumentRepository> {
    /**
     * The parameters are unused, and resolution fails if no DocumentsService is available, so that
     * service must be registered before this repository is requested.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): DocumentRepository = DocumentRepositoryImpl(scope.get<DocumentsService>())
}
