/*
 * Builds the dashboard list of featured calendar events and pairs each event with its membership
 * group. It first loads the groups through GetGroupsUseCase, then requests three featured events,
 * then matches each event to a group by id.
 */
package com.bribeno.connectplus.domain.interactor.blogs

import com.bribeno.connectplus.data.model.request.GetCalendarEventsRequest
import com.bribeno.connectplus.domain.interactor.CoroutineUseCase
import com.bribeno.connectplus.domain.interactor.userGroups.GetGroupsUseCase
import com.bribeno.connectplus.domain.model.EventModel
import com.bribeno.connectplus.domain.repository.CalendarRepository
import timber.log.Timber

class GetDashboardCalendarEventsUseCase(private val calendarRepository: CalendarRepository, private val getGroups: GetGroupsUseCase) : CoroutineUseCase<Unit, List<EventModel>>() {
    override suspend fun execute(params: Unit): List<EventModel> {
        Timber.tag("UseCase").i("Get dashboard calendar events")
        // The groups are fetched before the events so that the lookup below has the full list.
        val groups = getGroups.execute(GetGroupsUseCase.Params())
        return calendarRepository.getCalendarEvents(
            GetCalendarEventsRequest(
                featured = true,
                count = 3
            )
        ).data.map { event ->
            EventModel(event, groups.firstOrNull { it.id == event.membership_group_id })
        }
    }
}
