/*
 * Defines the detail screen's view model contract: a state flow the screen renders, a flow of
 * one-off events, and actions to refresh, delete, sync and dismiss the edit tutorial.
 */
package com.bribeno.connectplus.presentation.calendarEventDetails

import com.bribeno.connectplus.domain.model.EventModel
import com.bribeno.connectplus.presentation.base.BaseViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

abstract class CalendarEventDetailsViewModel : BaseViewModel() {
    abstract val eventId: String

    abstract val eventsFlow: Flow<UiEvent>
    abstract val stateFlow: StateFlow<UiState>

    abstract fun refresh()
    abstract fun delete()
    abstract fun syncToDeviceCalendar()
    abstract fun onEditEventTutorialDismiss()

    sealed class UiEvent {
        object EventDeleted : UiEvent()
        object ShowEditEventTutorial : UiEvent()
        object EventSyncedToDeviceCalendar : UiEvent()
    }

    /**
     * The defaults describe the state before anything loads: no event, an empty info list and
     * editing disallowed.
     */
    data class UiState(
        val editDeleteEventAllowed: Boolean = false,
        val event: EventModel? = null,
        val eventInfoList: List<EventInfo> = emptyList()
    )
}
