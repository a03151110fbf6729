/*
 * Builds a GetDocumentUseCase for Koin, taking its DocumentRepository from the scope doing the
 * resolving.
 */
package com.bribeno.connectplus.domain.di

import com.bribeno.connectplus.domain.interactor.documents.GetDocumentUseCase
import com.bribeno.connectplus.domain.repository.DocumentRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DomainModuleDomainModuleClosure1x25 : (Scope, DefinitionParameters) -> GetDocumentUseCase {
    /**
     * Ignores parameters; each call returns a new instance wrapping whatever DocumentRepository
     * the scope resolves at that moment.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetDocumentUseCase {
        return GetDocumentUseCase(
            scope.get<DocumentRepository>()
        )
    }
}
