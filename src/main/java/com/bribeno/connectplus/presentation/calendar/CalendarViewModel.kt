/*
 * Declares what the calendar screen needs from its view model. It exposes a StateFlow of UiState
 * for persistent screen state and a Flow of UiEvent for one-off signals, plus handlers for month
 * and day selection, event deletion, refresh and dismissal of the create-event tutorial.
 */
package com.bribeno.connectplus.presentation.calendar

import com.bribeno.connectplus.domain.model.CalendarDayStatus
import com.bribeno.connectplus.domain.model.EventModel
import com.bribeno.connectplus.presentation.base.BaseViewModel

import java.time.LocalDate

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

abstract class CalendarViewModel : BaseViewModel() {
    abstract val stateFlow: StateFlow<UiState>
    abstract val eventsFlow: Flow<UiEvent>

    abstract fun onChangeSelectedMonth(month: LocalDate)
    abstract fun onChangeSelectedDay(day: LocalDate)
    abstract fun onEventDeleted(eventId: String)

    abstract fun refresh()

    abstract fun onCreateEventTutorialDismiss()

    /**
     * selectedMonthEventsStatus has the same day-of-month-to-status shape that
     * CalendarViewHelper.currentMonthEventStatus expects. selectedDayEvents defaults to null,
     * which is distinct from an empty list.
     */
    data class UiState(
        val createEventAllowed: Boolean = false,
        val selectedDay: LocalDate = LocalDate.now(),
        val selectedMonth: LocalDate = LocalDate.now(),
        val selectedDayEvents: List<EventModel>? = null,
        val selectedMonthEventsStatus: Map<Int, CalendarDayStatus> = emptyMap(),
    )

    /**
     * A one-off signal rather than stored state. ShowCreateEventTutorial is answered by
     * onCreateEventTutorialDismiss.
     */
    sealed class UiEvent {
        object ShowCreateEventTutorial : UiEvent()
    }
}
