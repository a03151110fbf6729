/*
 * Sends an edited calendar event to the server and returns it as an EventModel. execute adjusts
 * the dates of all-day events, formats them with DateUtils and wraps everything in a
 * PutCalendarEventRequest keyed by eventId. It then attaches the matching group, taken from the
 * caller's membershipGroups, to the repository's result.
 */
package com.bribeno.connectplus.domain.interactor.calendar

import android.net.Uri
import com.bribeno.connectplus.data.model.request.PostCalendarEventBody
import com.bribeno.connectplus.data.model.request.PutCalendarEventRequest
import com.bribeno.connectplus.domain.interactor.CoroutineUseCase
import com.bribeno.connectplus.domain.model.EventModel
import com.bribeno.connectplus.domain.model.MembershipGroupModel
import com.bribeno.connectplus.domain.repository.CalendarRepository
import com.bribeno.connectplus.utils.DateUtils
import java.time.LocalDateTime

class UpdateCalendarEventUseCase(
    private val calendarRepository: CalendarRepository
) : CoroutineUseCase<UpdateCalendarEventUseCase.Params, EventModel>() {

    override suspend fun execute(params: Params): EventModel {
        // For all-day events the start goes through DateUtils.startOfDay and the end through
        // endOfDay before formatting. Timed events keep the exact LocalDateTime values the caller
        // gave.
        val startDate = if (params.allDay) {
            DateUtils.startOfDay(params.startDate)
        } else params.startDate
        val endDate = if (params.allDay) {
            DateUtils.endOfDay(params.endDate)
        } else params.endDate
        val event = calendarRepository.updateCalendarEvent(
            request = PutCalendarEventRequest(
                calendarEventId = params.eventId,
                body = PostCalendarEventBody(
                    all_day = params.allDay,
                    details = params.details,
                    end_date = DateUtils.formatToApiDateTime(endDate),
                    image = params.image.takeIf { it != null && it.scheme?.startsWith("http") != true },
                    location = params.location,
                    membership_group_id = params.membershipGroupId,
                    send_notification = params.sendNotification,
                    start_date = DateUtils.formatToApiDateTime(startDate),
                    timezone = params.timezone,
                    title = params.title,
                    web_link = params.webLink
                )
            ),
        )
        // The group is matched on the membership_group_id the server returned, not on
        // params.membershipGroupId. If no entry matches, membershipGroup is null.
        return EventModel(
            event,
            membershipGroup = params.membershipGroups.find { it.id == event.membership_group_id }
        )
    }

    /**
     * membershipGroups is never sent to the server. It only resolves the returned event's group
     * after the update.
     */
    class Params(
        val eventId: String,
        val title: String,
        val details: String,
        val allDay: Boolean,
        val startDate: LocalDateTime,
        val endDate: LocalDateTime,
        val location: String?,
        val timezone: String,
        val membershipGroupId: String,
        val sendNotification: Boolean,
        val image: Uri?,
        val webLink: String?,
        val membershipGroups: List<MembershipGroupModel>
    )
}
