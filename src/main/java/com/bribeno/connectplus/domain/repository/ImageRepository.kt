/*
 * Declares loading of device gallery images through a ContentResolver the caller passes in.
 */
package com.bribeno.connectplus.domain.repository

import android.content.ContentResolver
import com.bribeno.connectplus.domain.model.DeviceImage

interface ImageRepository {
    suspend fun getDeviceGalleryImages(cr: ContentResolver): List<DeviceImage>
}
