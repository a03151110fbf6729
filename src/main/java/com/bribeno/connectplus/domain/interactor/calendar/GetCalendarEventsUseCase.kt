/*
 * Loads all calendar events between two dates by requesting pages of 50 until the server's
 * reported page count is reached. The pages are collected in one list, and each event is then
 * mapped to an EventModel with its group looked up in the caller's list.
 */
package com.bribeno.connectplus.domain.interactor.calendar

import com.bribeno.connectplus.data.model.request.GetCalendarEventsRequest
import com.bribeno.connectplus.data.model.response.ApiCalendarEvent
import com.bribeno.connectplus.domain.interactor.CoroutineUseCase
import com.bribeno.connectplus.domain.model.EventModel
import com.bribeno.connectplus.domain.model.MembershipGroupModel
import com.bribeno.connectplus.domain.repository.CalendarRepository
import com.bribeno.connectplus.utils.DateUtils
import java.time.LocalDateTime

class GetCalendarEventsUseCase(
    private val calendarRepository: CalendarRepository
) : CoroutineUseCase<GetCalendarEventsUseCase.Params, List<EventModel>>() {
    override suspend fun execute(params: Params): List<EventModel> {
        var pageIndex = 0
        val events = mutableListOf<ApiCalendarEvent>()
        // The do-while always sends at least one request. pageIndex is sent as the offset before
        // it is incremented, so offsets run 0, 1, 2 and so on; for example, total_pages 3 fetches
        // offsets 0, 1 and 2 and then stops.
        do {
            val response = calendarRepository.getCalendarEvents(
                GetCalendarEventsRequest(
                    startDate = DateUtils.formatToApiDate(params.startDate),
                    endDate = DateUtils.formatToApiDate(params.endDate),
                    offset = pageIndex++,
                    count = 50
                )
            )
            // Pages are appended in request order, so the list keeps the server's order across
            // pages.
            events += response.data
        } while (response.meta.pagination.total_pages > pageIndex)

        // An event whose membership_group_id matches no listed group gets a null group.
        return events.map { event -> EventModel.invoke(apiEvent = event, membershipGroup = params.membershipGroups.find { group -> group.id == event.membership_group_id }) }
    }

    data class Params(
        val startDate: LocalDateTime,
        val endDate: LocalDateTime,
        val membershipGroups: List<MembershipGroupModel>
    )
}
