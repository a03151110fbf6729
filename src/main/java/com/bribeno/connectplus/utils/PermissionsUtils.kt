package com.bribeno.connectplus.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat

/**
 * Each call reads the current SDK level and grant state, so a permission granted since the last
 * check is seen.
 */
object PermissionsUtils {

    /** Writing to shared storage needs WRITE_EXTERNAL_STORAGE only before scoped storage (API 29). */
    fun canWriteStorage(context: Context): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
}
