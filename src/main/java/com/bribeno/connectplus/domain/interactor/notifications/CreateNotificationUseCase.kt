/*
 * Builds a post-notification request from a title, target groups, a critical flag and a message,
 * sends it through the notification repository and converts the reply into a NotificationModel.
 * Each group contributes only its id to the request.
 */
package com.bribeno.connectplus.domain.interactor.notifications

import com.bribeno.connectplus.data.model.request.PostNotificationBody
import com.bribeno.connectplus.data.model.request.PostNotificationRequest
import com.bribeno.connectplus.domain.interactor.CoroutineUseCase
import com.bribeno.connectplus.domain.model.MembershipGroupModel
import com.bribeno.connectplus.domain.model.NotificationModel
import com.bribeno.connectplus.domain.repository.NotificationRepository

import timber.log.Timber

class CreateNotificationUseCase(private val notificationRepository: NotificationRepository): CoroutineUseCase<CreateNotificationUseCase.Params, NotificationModel>() {

    class Params(val title: String, val groups: List<MembershipGroupModel>, val isCritical: Boolean, val message: String)

    override suspend fun execute(params: Params): NotificationModel {
        Timber.tag("UseCase").i("Post notification")
        /**
         * The body takes its arguments by position in the order critical flag, group ids, message,
         * title, which differs from the order in Params, so any change to either order must keep
         * these arguments matched.
         */
        return PostNotificationRequest(
            PostNotificationBody(
                params.isCritical,
                params.groups.map { it.id },
                params.message,
                params.title
            )
        ).let { notificationRepository.sendNotification(it) }
            .let { NotificationModel.invoke(it) }
    }
}
