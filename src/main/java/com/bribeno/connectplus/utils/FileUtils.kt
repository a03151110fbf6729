/*
 * Builds paths in the app-specific external Downloads directory, turns files into Uris for
 * sharing, and wraps a file Uri as a multipart form part.
 */
package com.bribeno.connectplus.utils

import android.content.Context
import android.net.Uri
import android.os.Environment
import android.os.StrictMode
import androidx.core.content.FileProvider
import com.bribeno.connectplus.R
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

object FileUtils {

    fun getDownloadsFile(context: Context, fileName: String): File {
        return File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName)
    }

    fun getDownloadsFilePath(context: Context, fileName: String): String {
        return getDownloadsFile(context, fileName).path
    }

    fun getRealUri(context: Context, photoFile: File): Uri {
        return try {
            // Tries a content Uri from the app's FileProvider first. Any exception, such as a file
            // outside the provider's configured paths, goes to the fallback below.
            FileProvider.getUriForFile(context, context.getString(R.string.file_provider_auth), photoFile)
        } catch (e: Exception) {
            val builder: StrictMode.VmPolicy.Builder = StrictMode.VmPolicy.Builder()
            // Installs a VM policy built with no detections before returning a raw file Uri.
            StrictMode.setVmPolicy(builder.build())
            Uri.fromFile(photoFile)
        }
    }

}

fun Uri.toMultipartBodyPart(name: String): MultipartBody.Part {
    // Works from the Uri's path component alone, and the part's filename is the last segment of
    // that path.
    val file = File(path)
    val requestBody = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())

    return MultipartBody.Part.createFormData(name, file.name, requestBody)
}
