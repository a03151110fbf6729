/*
 * Checks for and writes files in the app's external Downloads directory, the same location
 * DownloadsManager targets. saveFileInDownloads streams a response body into that file and reports
 * the running byte total, and it leaves no partial file behind when a read or write fails.
 */
package com.bribeno.connectplus.utils

import android.content.Context
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import okhttp3.ResponseBody

object DownloadUtils {

    fun isFileInDownloads(context: Context, fileName: String): Boolean {
        // True when anything exists at that name, a directory included.
        return File(FileUtils.getDownloadsFile(context, fileName).path).exists()
    }

    fun saveFileInDownloads(
        context: Context,
        body: ResponseBody,
        fileName: String,
        onSavedLength: (savedLength: Long) -> Unit
    ) {
        // Without write permission it returns quietly, with no file, no callback and no exception.
        if (!PermissionsUtils.canWriteStorage(context)) return

        val file = FileUtils.getDownloadsFile(context, fileName)
        var inputStream: InputStream? = null
        var outputStream: OutputStream? = null
        try {
            var fileSizeDownloaded = 0L

            inputStream = body.byteStream()
            outputStream = FileOutputStream(file)

            val fileReader = ByteArray(4096)
            while (true) {
                val read: Int = inputStream.read(fileReader)

                if (read == -1) break

                outputStream.write(fileReader, 0, read)
                fileSizeDownloaded += read
                // Receives the cumulative total, not the chunk size: reads of 4096 and then 1000
                // bytes report 4096 and then 5096.
                onSavedLength(fileSizeDownloaded)
            }
            outputStream.flush()
        } catch (e: IOException) {
            e.printStackTrace()
            // Removes the partly written file before rethrowing to the caller.
            file.delete()
            throw e
        } finally {
            try {
                inputStream?.close()
                outputStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }
}
