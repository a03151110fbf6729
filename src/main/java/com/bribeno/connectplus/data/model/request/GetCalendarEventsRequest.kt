/*
 * Optional date range, featured flag, offset and count for listing calendar events.
 */
package com.bribeno.connectplus.data.model.request

class GetCalendarEventsRequest(
    val startDate: String? = null,
    val endDate: String? = null,
    val featured: Boolean? = null,
    val offset: Int? = null,
    val count: Int? = null
)
