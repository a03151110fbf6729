/*
 * Implements the view model with state built once from the current organization name and the
 * notification's organization name. switchOrganization, run through doWork, fetches the
 * organizations, picks the one whose id matches the notification, updates the account with it, and
 * only then sends OrganizationSwitched through a buffered channel.
 */
package com.bribeno.connectplus.presentation.notifications

import com.bribeno.connectplus.domain.interactor.launchpad.FetchOrganizationsUseCase
import com.bribeno.connectplus.domain.interactor.notifications.PushNotification
import com.bribeno.connectplus.domain.interactor.user.UpdateAccountOrganizationUseCase
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow

class NewNotificationFromOutsideOrganizationViewModelImpl(
  private val getOrganizations: FetchOrganizationsUseCase,
  private val updateAccountOrganization: UpdateAccountOrganizationUseCase,
  private val notification: PushNotification,
  currentOrganizationName: String
) : NewNotificationFromOutsideOrganizationViewModel() {

  override val stateFlow = MutableStateFlow(
    UiState(
      fromOrganizationName = currentOrganizationName,
      toOrganizationName = notification.organizationName.orEmpty()
    )
  )
  private val eventChannel = Channel<UiEvent>(Channel.BUFFERED)
  override val eventsFlow: Flow<UiEvent> = eventChannel.receiveAsFlow()

  override fun switchOrganization() {
    doWork {
      val organizations = getOrganizations.execute(params = true)
      // An empty list or no matching id throws, so the account is not updated and no event is
      // sent.
      val organizationToSwitch = organizations.firstOrNull { organization ->
        organization.id == notification.organizationId!!
      } ?: throw Exception("Organization not available!")

      updateAccountOrganization.execute(organizationToSwitch)
      // Sent only after the update returns, so the event means the switch completed.
      eventChannel.send(UiEvent.OrganizationSwitched(notification))
    }
  }
}
