/*
 * Fetches one notification by id by wrapping the id in a GetNotificationRequest, passing it to the
 * repository and converting the result into a NotificationModel.
 */
package com.bribeno.connectplus.domain.interactor.notifications

import com.bribeno.connectplus.data.model.request.GetNotificationRequest
import com.bribeno.connectplus.domain.interactor.CoroutineUseCase
import com.bribeno.connectplus.domain.model.NotificationModel
import com.bribeno.connectplus.domain.repository.NotificationRepository

import timber.log.Timber

class GetNotificationUseCase(private val notificationRepository: NotificationRepository): CoroutineUseCase<String, NotificationModel>() {

    /**
     * params is the notification id itself and is not checked here, so any string goes to the
     * repository unchanged.
     */
    override suspend fun execute(params: String): NotificationModel {
        Timber.tag("UseCase").i("Get notification { id = $params }")
        return GetNotificationRequest(params)
                .let { notificationRepository.getNotification(it) }
                .let { NotificationModel.invoke(it) }
    }
}
