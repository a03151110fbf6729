/*
 * Builds a DeleteDocumentUseCase for Koin, wiring in the DocumentRepository that the calling scope
 * provides.
 */
package com.bribeno.connectplus.domain.di

import com.bribeno.connectplus.domain.interactor.documents.DeleteDocumentUseCase
import com.bribeno.connectplus.domain.repository.DocumentRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DomainModuleDomainModuleClosure1x26 : (Scope, DefinitionParameters) -> DeleteDocumentUseCase {
    /**
     * The definition parameters go unused; each invocation constructs a fresh use case around the
     * resolved repository.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): DeleteDocumentUseCase {
        return DeleteDocumentUseCase(
            scope.get<DocumentRepository>()
        )
    }
}
