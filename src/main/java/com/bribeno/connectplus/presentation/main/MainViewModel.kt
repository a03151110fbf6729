/*
 * Contract for the main screen's view model. It exposes a state flow that carries the current
 * theme and a flow of one-off navigation events. Push notifications come in through
 * processPushNotification, and implementations answer by emitting events.
 */
package com.bribeno.connectplus.presentation.main

import com.bribeno.connectplus.domain.interactor.notifications.PushNotification
import com.bribeno.connectplus.presentation.base.BaseViewModel
import com.bribeno.connectplus.utils.ApplicationSkin
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

abstract class MainViewModel : BaseViewModel() {

	abstract val stateFlow: StateFlow<UiState>
	abstract val eventsFlow: Flow<UiEvent>

	abstract fun processPushNotification(notification: PushNotification)

	/**
	 * The theme defaults to null, which means none is known yet, and observers skip applying it.
	 */
	data class UiState(
		val theme: ApplicationSkin.AppTheme? = null
	)

	sealed class UiEvent {
		object NavActionLogout : UiEvent()
		class NavActionNotificationDetails(val id: String) : UiEvent()
		class NavActionCalendarEventDetails(val id: String) : UiEvent()
		class NavActionSwitchOrganizationForNotification(
			val currentOrganizationName: String,
			val notification : PushNotification
		) : UiEvent()
	}
}
