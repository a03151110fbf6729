/*
 * Declares notification access: a paged list, one notification, sending, and marking as read.
 */
package com.bribeno.connectplus.domain.repository

import com.bribeno.connectplus.data.model.ApiPagedDataResponse
import com.bribeno.connectplus.data.model.request.GetNotificationRequest
import com.bribeno.connectplus.data.model.request.GetNotificationsRequest
import com.bribeno.connectplus.data.model.request.MarkNotificationAsReadRequest
import com.bribeno.connectplus.data.model.request.PostNotificationRequest
import com.bribeno.connectplus.data.model.response.ApiNotification

interface NotificationRepository {
    suspend fun getNotifications(request: GetNotificationsRequest): ApiPagedDataResponse<List<ApiNotification>>
    suspend fun getNotification(request: GetNotificationRequest): ApiNotification
    /**
     * Returns an ApiNotification for what was sent.
     */
    suspend fun sendNotification(request: PostNotificationRequest): ApiNotification
    /**
     * Returns no data, unlike the other three calls, each of which returns notification data.
     */
    suspend fun readNotification(request: MarkNotificationAsReadRequest)
}
