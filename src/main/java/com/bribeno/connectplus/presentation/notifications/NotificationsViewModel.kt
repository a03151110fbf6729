/*
 * Declares what a notifications screen binds to. A state flow holds the chosen filter, whether
 * creating notifications is allowed, and the loaded list. A separate flow carries one-shot events.
 * Actions cover refreshing, retrying, changing the filter, marking an item read and paging onward
 * from a displayed item.
 */
package com.bribeno.connectplus.presentation.notifications

import com.bribeno.connectplus.domain.model.NotificationFilter
import com.bribeno.connectplus.domain.model.NotificationModel
import com.bribeno.connectplus.presentation.base.BaseViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

abstract class NotificationsViewModel : BaseViewModel() {
    abstract val stateFlow: StateFlow<UiState>
    abstract val eventsFlow: Flow<UiEvent>
    abstract val isLoadingItems: Boolean

    abstract fun refresh()

    abstract fun retry()

    abstract fun onCreateNotificationTutorialDismiss()

    abstract fun onChangeFilter(filterId: String)

    abstract fun markNotificationAsRead(notificationId: String)

    /**
     * Takes the displayed item so the implementation can judge from its position whether to
     * request the next page.
     */
    abstract fun loadMoreIfNeeded(currentItem: NotificationModel)

    data class UiState(
        val filter: NotificationFilter = NotificationFilter.ALL,
        val createNotificationAllowed: Boolean = false,

        val notifications: List<NotificationModel> = emptyList()
    )

    /**
     * Events travel through eventsFlow instead of UiState, so a tutorial prompt is not stored as
     * state.
     */
    sealed class UiEvent {
        object ShowCreateNotificationTutorial: UiEvent()
    }
}
