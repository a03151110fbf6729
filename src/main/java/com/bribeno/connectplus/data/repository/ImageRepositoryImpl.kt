/*
 * Lists the device's gallery images from MediaStore, newest first, each with its id and content
 * URI.
 */
package com.bribeno.connectplus.data.repository

import android.content.ContentResolver
import android.content.ContentUris
import android.provider.MediaStore
import com.bribeno.connectplus.domain.model.DeviceImage
import com.bribeno.connectplus.domain.repository.ImageRepository

class ImageRepositoryImpl : ImageRepository {

    override suspend fun getDeviceGalleryImages(cr: ContentResolver): List<DeviceImage> {
        val images = mutableListOf<DeviceImage>()
        // Only _ID is fetched, sorted by DATE_ADDED descending. A null cursor yields an empty
        // list, and use closes the cursor.
        cr.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            arrayOf(MediaStore.Images.Media._ID),
            null,
            null,
            "${MediaStore.Images.Media.DATE_ADDED} DESC"
        )?.use { cursor ->
            val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
            while (cursor.moveToNext()) {
                val id = cursor.getLong(idColumn)
                // Each content URI is the external images URI with the row id appended.
                images.add(DeviceImage(id, ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id)))
            }
        }
        return images
    }
}
