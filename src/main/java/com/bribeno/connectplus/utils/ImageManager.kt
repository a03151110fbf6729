/*
 * Writes a bitmap to a uniquely named JPEG file in the app's external Pictures directory and
 * returns its file Uri. storeTempImage gets the file from createTempImageFile, whose name prefix
 * is built from the current timestamp, and then compresses the bitmap into it at full quality.
 */
package com.bribeno.connectplus.utils

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object ImageManager {

    fun storeTempImage(context: Context, image: Bitmap): Uri? {
        // This call is outside the try, so an IOException from creating the file propagates to the
        // caller.
        val imageFile: File = createTempImageFile(context)

        var imageUri: Uri? = null
        try {
            val fo = FileOutputStream(imageFile)
            image.compress(Bitmap.CompressFormat.JPEG, 100, fo)
            fo.close()

            // The Uri is set only after the write succeeds; any caught error leaves the result
            // null.
            imageUri = Uri.fromFile(imageFile)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return imageUri
    }

    fun createTempImageFile(context: Context): File {
        // createTempFile adds random characters after the prefix, so two images made in the same
        // second get distinct names like IMG_yyyyMMdd_HHmmss plus digits plus .jpg. If
        // getExternalFilesDir returns null, the system temp directory is used instead.
        return File.createTempFile(
            generateImageFileName(),
            ".jpg",
            context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        )
    }

    private fun generateImageFileName(): String {
        val timestampFormat = "yyyyMMdd_HHmmss"
        val simpleDateFormat: SimpleDateFormat = SimpleDateFormat(timestampFormat, Locale.getDefault())
        val timeStamp: String = simpleDateFormat.format(Date())

        return "IMG_$timeStamp"
    }
}
