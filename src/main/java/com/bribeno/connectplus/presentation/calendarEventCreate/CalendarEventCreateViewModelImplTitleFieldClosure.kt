/*
 * Checks a calendar event title. The object is a function value from String to nullable String,
 * and that nullable result carries the field's validation outcome.
 */
package com.bribeno.connectplus.presentation.calendarEventCreate

import com.bribeno.connectplus.R
import com.bribeno.connectplus.appContext
import com.bribeno.connectplus.presentation.fields.validations.ValidationResult
import com.bribeno.connectplus.presentation.fields.validations.notBlank

/**
 * Validates the trimmed title, which must not be blank
 */
internal object CalendarEventCreateViewModelImplTitleFieldClosure : (String) -> String? {
    override fun invoke(title: String): String? {
        // Trimming happens before validation, so input such as "  Meeting  " is checked as
        // "Meeting".
        return ValidationResult.of(title.trim()) {
            notBlank(appContext.getString(R.string.error_required_field))
        }
    }
}
