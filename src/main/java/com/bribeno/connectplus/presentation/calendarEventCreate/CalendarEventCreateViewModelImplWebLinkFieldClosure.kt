package com.bribeno.connectplus.presentation.calendarEventCreate

import com.bribeno.connectplus.R
import com.bribeno.connectplus.appContext
import com.bribeno.connectplus.utils.NepUtils

/**
 *  Returns an error message when a web link is given but is not valid
 */
internal object CalendarEventCreateViewModelImplWebLinkFieldClosure : (String) -> String? {
    override fun invoke(link: String): String? {
        // Blank links skip the check, so the field is optional; a non-blank link is checked
        // untrimmed.
        return if (link.trim().isNotEmpty() && NepUtils.isWebsiteValid(link).not())
            appContext.getString(R.string.error_invalid_weblink)
        else
            null
    }
}
