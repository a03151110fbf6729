/*
 * Koin definition for the image repository, which needs no dependencies from the scope or the
 * parameters.
 */
package com.bribeno.connectplus.data.di

import com.bribeno.connectplus.data.repository.ImageRepositoryImpl
import com.bribeno.connectplus.domain.repository.ImageRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ImageRepositoryDefinition : Function2<Scope, DefinitionParameters, ImageRepository> {
    /**
     * Every call constructs a new instance, and nothing is read from the scope.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): ImageRepository {
        return ImageRepositoryImpl()
    }
}
