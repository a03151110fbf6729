/*
 * Wraps the captured event id into Koin definition parameters on each invocation, for a definition
 * that requires it.
 */
package com.bribeno.connectplus.presentation.calendarEventDetails

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.parameter.parametersOf

internal class CalendarEventDetailFragmentViewModelParametersClosure(private val eventId: String) : () -> DefinitionParameters {
    override fun invoke(): DefinitionParameters {
        return parametersOf(eventId)
    }
}
