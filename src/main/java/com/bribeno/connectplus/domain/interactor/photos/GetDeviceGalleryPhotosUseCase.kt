/*
 * Lists the images in the device gallery by handing the application-wide content resolver to the
 * image repository; it needs no input, so callers pass Unit.
 */
package com.bribeno.connectplus.domain.interactor.photos

import com.bribeno.connectplus.domain.interactor.CoroutineUseCase
import com.bribeno.connectplus.domain.model.DeviceImage
import com.bribeno.connectplus.domain.repository.ImageRepository
import com.bribeno.connectplus.appContext

class GetDeviceGalleryPhotosUseCase(
    private val imageRepository: ImageRepository
) : CoroutineUseCase<Unit, List<DeviceImage>>() {
    override suspend fun execute(params: Unit): List<DeviceImage> {
        val contentResolver = appContext.contentResolver
        return imageRepository.getDeviceGalleryImages(contentResolver)
    }
}
