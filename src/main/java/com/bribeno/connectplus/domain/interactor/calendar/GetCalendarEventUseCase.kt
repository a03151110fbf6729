/*
 * Fetches one calendar event by id and converts it to an EventModel, attaching the group from the
 * caller's list whose id matches the event's membership_group_id.
 */
package com.bribeno.connectplus.domain.interactor.calendar

import com.bribeno.connectplus.data.model.request.GetCalendarEventRequest
import com.bribeno.connectplus.domain.interactor.CoroutineUseCase
import com.bribeno.connectplus.domain.model.EventModel
import com.bribeno.connectplus.domain.model.MembershipGroupModel
import com.bribeno.connectplus.domain.repository.CalendarRepository

class GetCalendarEventUseCase(
    private val calendarRepository: CalendarRepository
) : CoroutineUseCase<GetCalendarEventUseCase.Params, EventModel>() {
    override suspend fun execute(params: Params): EventModel {
        val event = calendarRepository.getCalendarEvent(GetCalendarEventRequest(params.eventId))
        // If no group in params.membershipGroups has that id, the model gets a null group; with
        // duplicate ids the first match is used.
        return EventModel.invoke(apiEvent = event, membershipGroup = params.membershipGroups.find { it.id == event.membership_group_id })
    }

    /**
     * membershipGroups is never sent to the server; it only supplies the group for the returned
     * event.
     */
    class Params(
        val eventId: String,
        val membershipGroups: List<MembershipGroupModel>
    )
}
