/*
 * Marks a single notification as read. It wraps the given notification id in a
 * MarkNotificationAsReadBody, nests that inside a MarkNotificationAsReadRequest and hands the
 * request to NotificationRepository.readNotification.
 */
package com.bribeno.connectplus.domain.interactor.notifications

import com.bribeno.connectplus.data.model.request.MarkNotificationAsReadBody
import com.bribeno.connectplus.data.model.request.MarkNotificationAsReadRequest
import com.bribeno.connectplus.domain.interactor.CoroutineUseCase
import com.bribeno.connectplus.domain.repository.NotificationRepository

import timber.log.Timber

class ReadNotificationUseCase(
    private val notificationRepository: NotificationRepository,
) : CoroutineUseCase<String, Unit>() {

    override suspend fun execute(params: String) {
        Timber.tag("UseCase").i("Mark notification as read")

        // The string parameter is passed through unchecked as the notification id.
        val body = MarkNotificationAsReadBody(notificationId = params)
        val request = MarkNotificationAsReadRequest(body = body)

        notificationRepository.readNotification(request = request)
    }
}
