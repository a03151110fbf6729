/*
 * Loads a short, fixed-size slice of notifications for the dashboard: it builds a paging request,
 * asks the repository for it and converts each raw entry into a domain model.
 */
package com.bribeno.connectplus.domain.interactor.dashboard

import com.bribeno.connectplus.data.model.request.GetNotificationsRequest
import com.bribeno.connectplus.domain.interactor.CoroutineUseCase
import com.bribeno.connectplus.domain.model.NotificationModel
import com.bribeno.connectplus.domain.repository.NotificationRepository
import timber.log.Timber

class GetDashboardNotificationsUseCase(
    private val notificationRepository: NotificationRepository
) : CoroutineUseCase<Unit, List<NotificationModel>>() {

    override suspend fun execute(params: Unit): List<NotificationModel> {
        Timber.tag("UseCase").i("Get dashboard notifications")
        // Asks for page index 0 with perPage 3; since the parameter is Unit, every call requests
        // this same slice.
        val request = GetNotificationsRequest(
            page = 0,
            perPage = 3
        )
        return notificationRepository
            .getNotifications(request)
            .data
            .map(NotificationModel::invoke)
    }
}
