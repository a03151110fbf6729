/*
 * Defines the contract the dashboard screen depends on: a single immutable UiState exposed as a
 * StateFlow, plus commands to refresh, to retry after an error and to mark a notification as read.
 */
package com.bribeno.connectplus.presentation.dashboard

import com.bribeno.connectplus.domain.model.BlogEntryModel
import com.bribeno.connectplus.domain.model.EventModel
import com.bribeno.connectplus.domain.model.NotificationModel
import com.bribeno.connectplus.presentation.base.BaseViewModel
import kotlinx.coroutines.flow.StateFlow

abstract class DashboardViewModel : BaseViewModel() {
    data class UiState(
        val organizationHeaderImageUrl: String? = null,
        val notifications: List<NotificationModel> = emptyList(),
        val blogEntries: List<BlogEntryModel> = emptyList(),
        val events: List<EventModel> = emptyList()
    ) {
        companion object {
            val initial = UiState(organizationHeaderImageUrl = "null")
        }

        /**
         * True only when all three lists are empty; the header image URL plays no part.
         */
        val noItems: Boolean
            get() = notifications.isEmpty() && blogEntries.isEmpty() && events.isEmpty()
    }

    abstract val stateFlow: StateFlow<UiState>

    abstract fun refresh()

    abstract fun retry()

    abstract fun markNotificationAsRead(notificationId: String)
}
