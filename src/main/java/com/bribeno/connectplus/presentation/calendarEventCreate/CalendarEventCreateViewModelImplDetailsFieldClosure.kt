/*
 * Validates the event details text for the form and returns an error message, or null when the
 * text passes.
 */
package com.bribeno.connectplus.presentation.calendarEventCreate

import com.bribeno.connectplus.R
import com.bribeno.connectplus.appContext
import com.bribeno.connectplus.presentation.fields.validations.ValidationResult
import com.bribeno.connectplus.presentation.fields.validations.notBlank

internal object CalendarEventCreateViewModelImplDetailsFieldClosure : (String) -> String? {

    override fun invoke(message: String): String? {
        // Trimming first means whitespace-only input such as "   " reaches the notBlank check as
        // an empty string.
        return ValidationResult.of(message.trim()) {
            notBlank(appContext.getString(R.string.error_no_message))
        }
    }
}
