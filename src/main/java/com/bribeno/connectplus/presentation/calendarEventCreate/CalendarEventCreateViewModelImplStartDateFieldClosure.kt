/*
 * Validates the event start date-time for the form and returns the required-field message, or null
 * when a value passes the notNull rule.
 */
package com.bribeno.connectplus.presentation.calendarEventCreate

import com.bribeno.connectplus.R
import com.bribeno.connectplus.appContext
import com.bribeno.connectplus.presentation.fields.validations.ValidationResult
import com.bribeno.connectplus.presentation.fields.validations.notNull

import java.time.LocalDateTime

internal object CalendarEventCreateViewModelImplStartDateFieldClosure : (LocalDateTime?) -> String? {

    /**
     * Only presence is checked; nothing here compares the start with the end date.
     */
    override fun invoke(time: LocalDateTime?): String? {
        return ValidationResult.of(time) {
            notNull(appContext.getString(R.string.error_required_field))
        }
    }
}
