/*
 * Declares the contract for a calendar event form screen's view model: a state flow of display
 * data, a flow of one-off events, one FormField per form input, and the user actions that act on
 * them. Subclasses supply every member, and the types nested here define the data those flows
 * carry.
 */
package com.bribeno.connectplus.presentation.calendarEventCreate

import android.net.Uri

import com.bribeno.connectplus.domain.model.EventModel
import com.bribeno.connectplus.domain.model.LocationModel
import com.bribeno.connectplus.domain.model.MembershipGroupModel
import com.bribeno.connectplus.domain.model.NepAccount
import com.bribeno.connectplus.presentation.base.BaseViewModel
import com.bribeno.connectplus.presentation.fields.FormField

import java.time.LocalDateTime

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

abstract class CalendarEventCreateViewModel : BaseViewModel() {
    /**
     * A StateFlow always holds a latest value, so a new collector receives the current UiState at
     * once.
     */
    abstract val stateFlow: StateFlow<UiState>
    /**
     * A plain Flow with no current value, carrying one-off UiEvent signals rather than state.
     */
    abstract val eventsFlow: Flow<UiEvent>

    abstract val titleField: FormField<String, String>
    abstract val detailsField: FormField<String, String>
    abstract val startDateField: FormField<LocalDateTime?, String>
    abstract val endDateField: FormField<LocalDateTime?, String>
    abstract val allDayField: FormField<Boolean, String>
    abstract val locationField: FormField<LocationModel?, String>
    abstract val timezoneField: FormField<NepAccount.Timezone?, String>
    abstract val userGroupField: FormField<MembershipGroupModel?, String>
    abstract val webLinkField: FormField<String, String>
    abstract val sendNotificationField: FormField<Boolean, String>
    abstract val imageUriField: FormField<Uri?, String>

    abstract fun onChangedIsAllDay()
    abstract fun onChangeDate(from: LocalDateTime, to: LocalDateTime)
    abstract fun onChangeStartDate(date: LocalDateTime)
    abstract fun onChangeEndDate(date: LocalDateTime)
    abstract fun onSaveClicked()
    abstract fun retry()
    abstract fun onEventRequiredFieldsTutorialDismiss()
    abstract fun onImageRemoved()

    enum class Mode {
        CREATE,
        EDIT
    }

    /**
     * Defaults let a state be built from mode alone; groups, timezones and event stay null until
     * set.
     */
    data class UiState(
        val mode: Mode,

        val dateFormatted: String = "",
        val startTimeFormatted: String = "",
        val endTimeFormatted: String = "",
        val isStartTimeAM: Boolean = true,
        val isEndTimeAM: Boolean = true,
        val groups: List<MembershipGroupModel>? = null,
        val timezones: List<NepAccount.Timezone>? = null,

        val event: EventModel? = null,
    )

    /**
     * EventCreated and EventUpdated carry an id, while FormError and
     * ShowEventRequiredFieldsTutorial are singletons with no data.
     */
    sealed class UiEvent {
        data class EventCreated(val id: String) : UiEvent()
        data class EventUpdated(val id: String) : UiEvent()
        object FormError : UiEvent()
        object ShowEventRequiredFieldsTutorial : UiEvent()
    }
}
