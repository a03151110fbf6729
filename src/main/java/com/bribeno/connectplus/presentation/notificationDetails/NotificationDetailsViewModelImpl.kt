/*
 * Loads the notification by id at construction and on retry, marks it as read if it was unread,
 * and publishes the outcome to stateFlow. All of this runs inside doWork.
 */
package com.bribeno.connectplus.presentation.notificationDetails

import com.bribeno.connectplus.domain.interactor.notifications.GetNotificationUseCase
import com.bribeno.connectplus.domain.interactor.notifications.ReadNotificationUseCase
import kotlinx.coroutines.flow.MutableStateFlow

class NotificationDetailsViewModelImpl(
    private val fetchNotification: GetNotificationUseCase,
    private val markAsRead: ReadNotificationUseCase,
    override val notificationId: String
) : NotificationDetailsViewModel() {

    override val stateFlow = MutableStateFlow(UiState())

    init {
        initState()
    }

    override fun retry() = initState()

    private fun initState() {
        doWork {
            // This is a var because a successful mark-as-read replaces it with a copy whose isRead
            // is true.
            var notification = fetchNotification.execute(notificationId)

            val wasRead = notification.isRead

            if (!wasRead) {
                // If markAsRead throws, the error is swallowed, the notification stays unread, and
                // it is still shown.
                runCatching {
                    markAsRead.execute(notificationId)

                    notification = notification.copy(isRead = true)
                }
            }

            stateFlow.value = stateFlow.value.copy(
                notification = notification,
                isReadChanged = notification.isRead != wasRead
            )
        }
    }
}
