/*
 * Implements MainViewModel by collecting the account flow from construction onward. A null account
 * emits a logout event; any other account makes its organization's colours the theme in the state.
 * Push notifications are routed by their organization. A mismatch with the current one asks to
 * switch, a created calendar notification opens its event, and anything else opens the
 * notification details. Events pass through a buffered channel read as a flow, so each event
 * reaches only one collector.
 */
package com.bribeno.connectplus.presentation.main

import androidx.lifecycle.viewModelScope
import com.bribeno.connectplus.domain.interactor.notifications.PushNotification
import com.bribeno.connectplus.domain.interactor.user.GetAccountFlowUseCase
import com.bribeno.connectplus.domain.model.NepAccount
import com.bribeno.connectplus.utils.ApplicationSkin
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class MainViewModelImpl(
	private val accountFlow: GetAccountFlowUseCase
) : MainViewModel() {

	override val stateFlow = MutableStateFlow(UiState())
	/**
	 * The buffer lets send return without suspending while no one is collecting, up to the
	 * channel's default capacity.
	 */
	private val eventChannel = Channel<UiEvent>(Channel.BUFFERED)
	override val eventsFlow = eventChannel.receiveAsFlow()

	init {
		loadState()
	}

	private fun loadState() {
		viewModelScope.launch {
			accountFlow.execute(Unit)
				.collect { account -> handleAccount(account) }
		}
	}

	override fun processPushNotification(notification: PushNotification) {
		doWork {
			val account = getAccount(true)
			val organization = account?.organization
			// If either organization id is missing, the notification is treated as belonging to
			// the current organization and falls through to the other branches.
			if (organization != null && notification.organizationId != null && notification.organizationId != organization.id) {
				// Ask if you want to switch organizations
				eventChannel.send(UiEvent.NavActionSwitchOrganizationForNotification(
					organization.name, notification)
				)
			} else if (notification.type == PushNotification.Type.CALENDAR && notification.action == PushNotification.Action.CREATED) {
				// If notification has a meta ID
				if (!notification.metaId.isNullOrEmpty()) {
					eventChannel.send(UiEvent.NavActionCalendarEventDetails(notification.metaId))
				} else {
					eventChannel.send(UiEvent.NavActionNotificationDetails(notification.id))
				}
			} else {
				// Show that new notification
				eventChannel.send(UiEvent.NavActionNotificationDetails(notification.id))
			}
		}
	}

	internal suspend fun handleAccount(account: NepAccount?) {
		Timber.tag("ViewModel").i("Account Changed")

		// No Account transition
		if (account == null) {
			// Returning here leaves the last theme in the state untouched after logout.
			eventChannel.send(UiEvent.NavActionLogout)
			return
		}

		// Update Theme
		stateFlow.value = UiState(
			theme = ApplicationSkin.AppTheme(
				primaryColor = account.organization?.primaryColor,
				secondaryColor = account.organization?.secondaryColor
			)
		)
	}
}
