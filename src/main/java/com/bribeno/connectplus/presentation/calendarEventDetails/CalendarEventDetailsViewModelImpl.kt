/*
 * Loads one calendar event by `eventId` together with the user's membership groups, and publishes
 * it as UI state with a derived list of info rows. One-off UI events go out through a buffered
 * channel. `loadData` runs at construction and on every `refresh`. Groups are fetched once and
 * reused on later refreshes. Each successful load clears the error and then starts the tutorial
 * check. Syncing writes the loaded event to the first device calendar and deleting removes the
 * event by id, and each sends its own completion event.
 */
package com.bribeno.connectplus.presentation.calendarEventDetails

import com.bribeno.connectplus.domain.interactor.calendar.CalendarTutorialUseCases
import com.bribeno.connectplus.domain.interactor.calendar.DeleteCalendarEventUseCase
import com.bribeno.connectplus.domain.interactor.calendar.GetCalendarEventUseCase
import com.bribeno.connectplus.domain.interactor.calendar.GetDeviceCalendarsUseCase
import com.bribeno.connectplus.domain.interactor.calendar.SyncCalendarEventToDeviceCalendarUseCase
import com.bribeno.connectplus.domain.interactor.userGroups.GetGroupsUseCase
import com.bribeno.connectplus.domain.model.EventModel
import com.bribeno.connectplus.domain.model.MembershipGroupModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow

class CalendarEventDetailsViewModelImpl(
    private val getMembershipGroups: GetGroupsUseCase,
    private val getEvent: GetCalendarEventUseCase,
    private val getDeviceCalendars: GetDeviceCalendarsUseCase,
    private val syncEventToDeviceCalendar: SyncCalendarEventToDeviceCalendarUseCase,
    private val deleteEvent: DeleteCalendarEventUseCase,
    private val tutorialUseCases: CalendarTutorialUseCases,
    override val eventId: String
): CalendarEventDetailsViewModel() {

    /**
     * Holds the loaded event, its info rows and the edit/delete flag; updates go through `copy` so
     * untouched fields keep their values.
     */
    override val stateFlow = MutableStateFlow(UiState())

    /**
     * Buffered so one-shot events sent while nothing collects are queued; `receiveAsFlow` hands
     * each event to only one collector.
     */
    private val eventChannel = Channel<UiEvent>(Channel.BUFFERED)
    override val eventsFlow: Flow<UiEvent> = eventChannel.receiveAsFlow()

    /**
     * Null means the groups have not been fetched yet.
     */
    private var membershipGroups: List<MembershipGroupModel>? = null

    init {
        loadData()
    }

    override fun refresh() {
        loadData()
    }

    override fun onEditEventTutorialDismiss() {
        tutorialUseCases.setEditEventShown()
    }

    override fun syncToDeviceCalendar() {
        doWork(Dispatchers.IO) {
            // Does nothing until an event has been loaded.
            val event = stateFlow.value.event ?: return@doWork

            val calendars = getDeviceCalendars.execute(Unit)

            if (calendars.isEmpty()) {
                _errorFlow.value = Exception("There are no calendars")
                return@doWork
            }

            // Only the first calendar returned is used, whatever the size of the list.
            val calendarId = calendars.first().id

            syncEventToDeviceCalendar.execute(SyncCalendarEventToDeviceCalendarUseCase.Params(calendarId, event))

            eventChannel.send(UiEvent.EventSyncedToDeviceCalendar)
        }
    }

    override fun delete() {
        doWork {
            deleteEvent.execute(eventId)

            eventChannel.send(UiEvent.EventDeleted)
        }
    }

    private fun loadData() {
        doWork {
            // Fetches only while the cache is null; if `execute` throws, the field stays null and
            // the next load tries again.
            membershipGroups ?: run {
                membershipGroups = getMembershipGroups.execute(GetGroupsUseCase.Params())
            }

            // Cannot be null here, because the block above has just assigned it.
            val groups = membershipGroups!!

            val eventModel = getEvent.execute(GetCalendarEventUseCase.Params(eventId, groups))

            stateFlow.value = stateFlow.value.copy(
                editDeleteEventAllowed = getAccount()?.hasOrganizationAdminRole ?: false,
                event = eventModel,
                eventInfoList = makeInfoList(eventModel)
            )

            // Clears any error left by an earlier failed load, so it does not stay shown over
            // fresh data.
            _errorFlow.value = null

            checkNeedsToShowTutorial()
        }
    }

    private fun checkNeedsToShowTutorial() {
        doWork {
            val shouldShow = tutorialUseCases.shouldShowEditEvent()

            // The flag is read first and the event is sent 200 ms later, only when it was true.
            delay(200L)

            if (shouldShow) {
                eventChannel.send(UiEvent.ShowEditEventTutorial)
            }
        }
    }

    /**
     * Rows come in a fixed order: date/time always, then place, website and visibility only when
     * present. For example, an event with no location, an empty link and a titled group gives
     * DateTime then Visibility.
     */
    private fun makeInfoList(event: EventModel): List<EventInfo> {
        val infoList: MutableList<EventInfo> = mutableListOf()

        infoList.add(EventInfo.DateTime(
            "${event.detailsFormattedDateTime} • ${event.formattedTime}"
        ))

        val locationName = event.locationName

        // An empty location name is still added, unlike the link, which must be non-empty.
        if (locationName != null) {
            infoList.add(EventInfo.Place(locationName))
        }

        val webLink = event.webLink

        if (!webLink.isNullOrEmpty()) {
            infoList.add(EventInfo.Website(webLink))
        }

        val membershipGroupTitle = event.membershipGroup?.title
        if (membershipGroupTitle != null) {
            infoList.add(EventInfo.Visibility(membershipGroupTitle))
        }

        return infoList
    }

}
