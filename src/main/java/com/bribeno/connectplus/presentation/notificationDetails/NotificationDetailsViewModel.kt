/*
 * Defines the contract the details fragment uses: a state flow, retry, and the notification id.
 * UiState has no notification until one loads and records whether the screen changed its read
 * status.
 */
package com.bribeno.connectplus.presentation.notificationDetails

import com.bribeno.connectplus.domain.model.NotificationModel
import com.bribeno.connectplus.presentation.base.BaseViewModel
import kotlinx.coroutines.flow.StateFlow

abstract class NotificationDetailsViewModel : BaseViewModel() {

    abstract val stateFlow: StateFlow<UiState>

    abstract fun retry()

    abstract val notificationId: String

    data class UiState(
        val notification: NotificationModel? = null,
        val isReadChanged: Boolean = false
    )
}
