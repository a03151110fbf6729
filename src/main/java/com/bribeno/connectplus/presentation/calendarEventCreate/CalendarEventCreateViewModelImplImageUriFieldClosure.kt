/*
 * Validates the optional event image URI by accepting any value, null included.
 */
package com.bribeno.connectplus.presentation.calendarEventCreate

import android.net.Uri

internal object CalendarEventCreateViewModelImplImageUriFieldClosure : (Uri?) -> String? {
    override fun invoke(uri: Uri?): String? = null
}
