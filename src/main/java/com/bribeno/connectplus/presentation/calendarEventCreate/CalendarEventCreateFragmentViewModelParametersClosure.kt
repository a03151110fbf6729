/*
 * Wraps an event id and initial date, either possibly null, into Koin definition parameters,
 * passed positionally as eventId then initialDate.
 */
package com.bribeno.connectplus.presentation.calendarEventCreate

import java.time.LocalDate

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.parameter.parametersOf

internal class CalendarEventCreateFragmentViewModelParametersClosure(
    private val eventId: String?,
    private val initialDate: LocalDate?,
) : () -> DefinitionParameters {
    override fun invoke(): DefinitionParameters {
        return parametersOf(eventId, initialDate)
    }
}
