package com.bribeno.connectplus.utils

import android.net.Uri
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

fun Uri.toMultipartBodyPart(name: String): MultipartBody.Part {
    val file = File(path)
    val requestBody = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())

    return MultipartBody.Part.createFormData(name, file.name, requestBody)
}
