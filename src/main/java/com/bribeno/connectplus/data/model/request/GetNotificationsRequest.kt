/*
 * Optional category and paging for listing notifications.
 */
package com.bribeno.connectplus.data.model.request

class GetNotificationsRequest(
    val category: String? = null,
    val page: Int? = null,
    val perPage: Int? = null
)
