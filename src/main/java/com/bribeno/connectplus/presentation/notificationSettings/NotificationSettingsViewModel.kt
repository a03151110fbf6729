/*
 * Sets out what the notification settings screen needs from its view model: a state flow with the
 * organization name and the settings, an event flow for one-time notices, and mute toggles where
 * true means mute.
 */
package com.bribeno.connectplus.presentation.notificationSettings

import com.bribeno.connectplus.domain.model.NepAccount
import com.bribeno.connectplus.presentation.base.BaseViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

abstract class NotificationSettingsViewModel : BaseViewModel() {
    abstract val stateFlow: StateFlow<UiState>
    abstract val eventsFlow: Flow<UiEvent>

    abstract fun toggleMuteCalendar(mute: Boolean)
    abstract fun toggleMuteDirect(mute: Boolean)
    abstract fun toggleMuteGeneral(mute: Boolean)

    data class UiState(
        val organizationName: String = "",
        val settings: NepAccount.NotificationSettings? = null
    )

    sealed class UiEvent {
        object SettingsUpdated : UiEvent()
    }
}
