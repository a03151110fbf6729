/*
 * Defines the screen contract: state holding the source and target organization names, a separate
 * event stream reporting a completed switch with its notification, and the action that starts the
 * switch.
 */
package com.bribeno.connectplus.presentation.notifications

import com.bribeno.connectplus.domain.interactor.notifications.PushNotification
import com.bribeno.connectplus.presentation.base.BaseViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

abstract class NewNotificationFromOutsideOrganizationViewModel : BaseViewModel() {

  data class UiState(
    val fromOrganizationName: String,
    val toOrganizationName: String
  )

  sealed class UiEvent {
    class OrganizationSwitched(
      val notification: PushNotification
    ) : UiEvent()
  }

  abstract val stateFlow: StateFlow<UiState>
  abstract val eventsFlow: Flow<UiEvent>

  abstract fun switchOrganization()
}
