/*
 * Keeps the notification switches of a settings screen in step with the account. It watches the
 * account flow to fill in the organization name and settings. Each toggle writes the new settings
 * to state before saving them through the update use case, then either restores the earlier state
 * or emits a SettingsUpdated event. Toggles do nothing until an account has supplied settings.
 */
package com.bribeno.connectplus.presentation.notificationSettings

import androidx.lifecycle.viewModelScope
import com.bribeno.connectplus.domain.interactor.user.GetAccountFlowUseCase
import com.bribeno.connectplus.domain.interactor.user.UpdateNotificationSettingsUseCase
import com.bribeno.connectplus.domain.model.NepAccount
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class NotificationSettingsViewModelImpl(
    private val accountFlow: GetAccountFlowUseCase,
    private val updateNotificationSettings: UpdateNotificationSettingsUseCase,
) : NotificationSettingsViewModel() {

  override val stateFlow: MutableStateFlow<UiState> = MutableStateFlow(UiState())
  private val eventChannel: Channel<UiEvent> = Channel(Channel.BUFFERED)
  /**
   * receiveAsFlow hands each event to one collector only, so events are consumed once and not
   * replayed.
   */
  override val eventsFlow: Flow<UiEvent> = eventChannel.receiveAsFlow()

  init {
    loadState()
  }

  override fun toggleMuteCalendar(mute: Boolean) {
    val settings = stateFlow.value.settings ?: return
    // mute true means enabled false; if the switch already matches, for example calendarEnabled
    // false with mute true, nothing is written or saved.
    if (settings.calendarEnabled == !mute) return
    updateNotificationSettings(settings.copy(calendarEnabled = !mute))
  }

  override fun toggleMuteDirect(mute: Boolean) {
    val settings = stateFlow.value.settings ?: return
    if (settings.directEnabled == !mute) return
    updateNotificationSettings(settings.copy(directEnabled = !mute))
  }

  override fun toggleMuteGeneral(mute: Boolean) {
    val settings = stateFlow.value.settings ?: return
    if (settings.generalEnabled == !mute) return
    updateNotificationSettings(settings.copy(generalEnabled = !mute))
  }

  private fun loadState() {
    viewModelScope.launch {
      // Null accounts are skipped, so state keeps its last values, and collection runs in
      // viewModelScope until the view model is cleared.
      accountFlow.execute(Unit)
        .filterNotNull()
        .onEach(::handleAccount)
        .launchIn(viewModelScope)
    }
  }

  private fun handleAccount(account: NepAccount) {
    stateFlow.value =
      stateFlow.value.copy(
        organizationName = account.organization?.name.orEmpty(),
        settings = account.notificationSettings,
      )
  }

  private fun updateNotificationSettings(updated: NepAccount.NotificationSettings) {
    // Snapshot taken before the optimistic write so the catch below can restore it.
    val stored = stateFlow.value
    stateFlow.value = stored.copy(settings = updated)
    doWork {
      try {
        updateNotificationSettings.execute(updated)
      } catch (e: Throwable) {
        // A refused update puts the switches back to the stored settings
        stateFlow.value = stored
        // Rethrowing skips the SettingsUpdated event below.
        throw e
      }
      eventChannel.send(UiEvent.SettingsUpdated)
    }
  }
}
