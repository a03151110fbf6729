/*
 * Loads one page of notifications for a filter. The filter slug, page and optional page size go
 * into a GetNotificationsRequest, the repository returns a response wrapper, and each item in its
 * data list is converted into a NotificationModel.
 */
package com.bribeno.connectplus.domain.interactor.notifications

import com.bribeno.connectplus.data.model.request.GetNotificationsRequest
import com.bribeno.connectplus.domain.interactor.CoroutineUseCase
import com.bribeno.connectplus.domain.model.NotificationFilter
import com.bribeno.connectplus.domain.model.NotificationModel
import com.bribeno.connectplus.domain.repository.NotificationRepository

import timber.log.Timber

class GetNotificationsUseCase(private val notificationRepository: NotificationRepository): CoroutineUseCase<GetNotificationsUseCase.Params, List<NotificationModel>>() {

    /**
     * When perPage is left null, it is passed on as null and the page size is left to the
     * repository.
     */
    data class Params(val filter: NotificationFilter, val page: Int, val perPage: Int? = null)

    override suspend fun execute(params: Params): List<NotificationModel> {
        Timber.tag("UseCase").i("Get notifications { type = ${params.filter.slug} page = ${params.page} }")
        /**
         * An empty slug is sent as null rather than as an empty string.
         */
        return GetNotificationsRequest(
            params.filter.slug.takeIf { it.isNotEmpty() },
            params.page,
            params.perPage
        ).let { notificationRepository.getNotifications(it) }
        .data.map { NotificationModel.invoke(it) }
    }
}
