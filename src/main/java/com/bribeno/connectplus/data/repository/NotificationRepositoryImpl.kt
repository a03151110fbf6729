/*
 * Forwards notification listing, lookup, sending and read-marking from the domain repository
 * interface to NotificationService. Each call runs inside managedExecution and passes the mock
 * name MockHelper derives from the request. The listing returns the service's paged envelope as
 * is, while lookup and sending return only its data payload.
 */
package com.bribeno.connectplus.data.repository

import com.bribeno.connectplus.data.api.MockHelper
import com.bribeno.connectplus.data.api.managedExecution
import com.bribeno.connectplus.data.api.services.NotificationService
import com.bribeno.connectplus.data.model.ApiPagedDataResponse
import com.bribeno.connectplus.data.model.request.GetNotificationRequest
import com.bribeno.connectplus.data.model.request.GetNotificationsRequest
import com.bribeno.connectplus.data.model.request.PostNotificationRequest
import com.bribeno.connectplus.data.model.request.MarkNotificationAsReadRequest
import com.bribeno.connectplus.data.model.response.ApiNotification
import com.bribeno.connectplus.domain.repository.NotificationRepository

class NotificationRepositoryImpl(
    private val api: NotificationService,
) : NotificationRepository {

    /**
     * The page is shifted up by one before the call, so a request page of 2 is sent as 3, and a
     * null page stays null.
     */
    override suspend fun getNotifications(request: GetNotificationsRequest): ApiPagedDataResponse<List<ApiNotification>> =
        managedExecution { api.getNotifications(request.category, request.page?.plus(1), request.perPage, MockHelper.getMockNameForRequest(request)) }

    override suspend fun getNotification(request: GetNotificationRequest): ApiNotification =
        managedExecution { api.getNotificationById(request.id, MockHelper.getMockNameForRequest(request)).data }

    override suspend fun sendNotification(request: PostNotificationRequest): ApiNotification =
        managedExecution { api.postNotification(request.body, MockHelper.getMockNameForRequest(request)).data }

    /**
     * The service response is discarded, so this returns Unit once managedExecution finishes.
     */
    override suspend fun readNotification(request: MarkNotificationAsReadRequest) {
        managedExecution { api.markNotificationAsRead(request.body, MockHelper.getMockNameForRequest(request)) }
    }
}
