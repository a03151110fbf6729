/*
 * Produces a GetDeviceGalleryPhotosUseCase for Koin and injects the ImageRepository resolved from
 * the scope passed in.
 */
package com.bribeno.connectplus.domain.di

import com.bribeno.connectplus.domain.interactor.photos.GetDeviceGalleryPhotosUseCase
import com.bribeno.connectplus.domain.repository.ImageRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DomainModuleDomainModuleClosure1x54 : (Scope, DefinitionParameters) -> GetDeviceGalleryPhotosUseCase {
    /**
     * The ImageRepository comes from whichever scope Koin invokes this with, so a scope without
     * that binding makes get throw before any construction.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetDeviceGalleryPhotosUseCase =
        GetDeviceGalleryPhotosUseCase(
            scope.get(ImageRepository::class, null, null),
        )
}
