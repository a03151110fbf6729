/*
 * Validates the chosen timezone for the form and returns an error message or null. A missing
 * selection is reported with the shared required-field message.
 */
package com.bribeno.connectplus.presentation.calendarEventCreate

import com.bribeno.connectplus.R
import com.bribeno.connectplus.appContext
import com.bribeno.connectplus.domain.model.NepAccount
import com.bribeno.connectplus.presentation.fields.validations.ValidationResult
import com.bribeno.connectplus.presentation.fields.validations.notNull

internal object CalendarEventCreateViewModelImplTimezoneFieldClosure : (NepAccount.Timezone?) -> String? {

    override fun invoke(timezone: NepAccount.Timezone?): String? {
        // The whole Timezone object is checked, not its id, so any non-null entry passes.
        return ValidationResult.of(timezone) {
            notNull(appContext.getString(R.string.error_required_field))
        }
    }
}
