// Stand-in for com.yalantis.ucrop.UCropActivity (uCrop): its androidx builds are not served by any
// registry. No interactive cropping here: the activity reads the source image, cuts the requested aspect
// ratio from its middle, scales it down to the largest size asked for, writes it to the destination and
// returns RESULT_OK with the destination Uri (or UCrop.RESULT_ERROR with the error).
package com.yalantis.ucrop

import android.app.Activity
import android.content.ContentResolver
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import java.io.FileOutputStream
import java.io.IOException

class UCropActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        try {
            val output = crop()
            setResult(RESULT_OK, Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output))
        } catch (e: Exception) {
            setResult(UCrop.RESULT_ERROR, Intent().putExtra(UCrop.EXTRA_ERROR, e))
        }
        finish()
    }

    @Suppress("DEPRECATION")
    private fun crop(): Uri {
        val input: Uri = intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI)
            ?: throw IllegalArgumentException("No input Uri")
        val output: Uri = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI)
            ?: throw IllegalArgumentException("No output Uri")

        // The whole source is read before the destination is written: they may be the same file
        val source = (contentResolver.openInputStream(input) ?: throw IOException("Cannot open $input"))
            .use { BitmapFactory.decodeStream(it) }
            ?: throw IOException("Cannot decode an image from $input")

        val ratioX = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0f)
        val ratioY = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0f)
        val cut = if (ratioX > 0f && ratioY > 0f) cutToRatio(source, ratioX / ratioY) else source

        val maxWidth = intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0)
        val maxHeight = intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0)
        val result = if (maxWidth > 0 && maxHeight > 0) scaleToFit(cut, maxWidth, maxHeight) else cut

        // A file is written directly; other Uris through their provider
        val stream = if (output.scheme == ContentResolver.SCHEME_FILE) {
            FileOutputStream(output.path!!)
        } else {
            contentResolver.openOutputStream(output, "wt") ?: throw IOException("Cannot write $output")
        }
        stream.use {
            if (!result.compress(formatFor(output), QUALITY, it)) {
                throw IOException("Cannot encode the image to $output")
            }
        }
        return output
    }

    private fun cutToRatio(bitmap: Bitmap, ratio: Float): Bitmap {
        var width = bitmap.width
        var height = bitmap.height
        if (width.toFloat() / height > ratio) {
            width = Math.round(height * ratio).coerceIn(1, bitmap.width)
        } else {
            height = Math.round(width / ratio).coerceIn(1, bitmap.height)
        }
        if (width == bitmap.width && height == bitmap.height) return bitmap
        return Bitmap.createBitmap(bitmap, (bitmap.width - width) / 2, (bitmap.height - height) / 2, width, height)
    }

    private fun scaleToFit(bitmap: Bitmap, maxWidth: Int, maxHeight: Int): Bitmap {
        val scale = minOf(maxWidth.toFloat() / bitmap.width, maxHeight.toFloat() / bitmap.height)
        if (scale >= 1f) return bitmap
        val width = Math.round(bitmap.width * scale).coerceAtLeast(1)
        val height = Math.round(bitmap.height * scale).coerceAtLeast(1)
        return Bitmap.createScaledBitmap(bitmap, width, height, true)
    }

    private fun formatFor(uri: Uri): Bitmap.CompressFormat {
        val name = uri.lastPathSegment.orEmpty().lowercase()
        return when {
            name.endsWith(".png") -> Bitmap.CompressFormat.PNG
            else -> Bitmap.CompressFormat.JPEG
        }
    }

    private companion object {
        const val QUALITY = 90
    }
}
