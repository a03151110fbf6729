/*
 * Pairs a device image's numeric id with its file Uri.
 */
package com.bribeno.connectplus.domain.model

import android.net.Uri

data class DeviceImage(
    val id: Long,
    val fileUri: Uri
)
