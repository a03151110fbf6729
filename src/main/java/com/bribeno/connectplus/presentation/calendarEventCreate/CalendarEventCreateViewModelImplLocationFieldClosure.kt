/*
 * Validates the event location by accepting any model, null included, so it never reports an
 * error.
 */
package com.bribeno.connectplus.presentation.calendarEventCreate

import com.bribeno.connectplus.domain.model.LocationModel

internal object CalendarEventCreateViewModelImplLocationFieldClosure : (LocationModel?) -> String? {
    override fun invoke(model: LocationModel?): String? = null
}
