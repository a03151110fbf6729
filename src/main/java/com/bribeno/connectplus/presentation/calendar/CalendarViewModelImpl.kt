/*
 * Holds the calendar screen state: the selected day and month, the events of the selected day, and
 * per-day event counts for the shown month. refresh() fetches the membership groups and then the
 * events in a window around the selected month. It stores those events in `events` and rebuilds
 * the state from them. Picking another day only filters the stored events. Picking another month
 * clears the counts and refreshes.
 */
package com.bribeno.connectplus.presentation.calendar

import com.bribeno.connectplus.domain.interactor.calendar.CalendarTutorialUseCases
import com.bribeno.connectplus.domain.interactor.calendar.GetCalendarEventsUseCase
import com.bribeno.connectplus.domain.interactor.userGroups.GetGroupsUseCase
import com.bribeno.connectplus.domain.model.CalendarDayStatus
import com.bribeno.connectplus.domain.model.EventModel
import com.bribeno.connectplus.domain.model.MembershipGroupModel
import com.bribeno.connectplus.utils.DateUtils
import java.time.LocalDate
import java.util.TreeMap
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class CalendarViewModelImpl(
  private val getMembershipGroups: GetGroupsUseCase,
  private val getEvents: GetCalendarEventsUseCase,
  private val tutorialUseCases: CalendarTutorialUseCases
) : CalendarViewModel() {

  override val stateFlow = MutableStateFlow(UiState())
  /**
   * Filled by the first call to getMembershipGroups() and returned as-is on every later refresh.
   */
  private var membershipGroups: List<MembershipGroupModel>? = null

  /**
   * Buffered, so send does not suspend until the buffer is full; receiveAsFlow delivers each event
   * to one collector only.
   */
  private val eventChannel = Channel<UiEvent>(Channel.BUFFERED)
  override val eventsFlow: Flow<UiEvent> = eventChannel.receiveAsFlow()

  /**
   * Last fetched events, which every day and month computation filters.
   */
  private var events: List<EventModel> = emptyList()

  init {
    refresh()
  }

  override fun onCreateEventTutorialDismiss() {
    tutorialUseCases.setCreateEventShown()
  }

  override fun onChangeSelectedDay(day: LocalDate) {
    val currState = stateFlow.value
    if (currState.selectedDay == day) {
      return
    }

    stateFlow.value =
      currState.copy(
        selectedDay = day,
        selectedDayEvents = getDayEvents(day),
      )
  }

  override fun onChangeSelectedMonth(month: LocalDate) {
    val currState = stateFlow.value
    if (currState.selectedMonth == month) {
      return
    }

    // Empties the counts so the previous month's dots are not shown while refresh() reloads.
    stateFlow.value =
      currState.copy(selectedMonth = month, selectedMonthEventsStatus = emptyMap())

    refresh()
  }

  override fun onEventDeleted(eventId: String) {
    refresh()
  }

  override fun refresh() { doWork {
    val currentMonth = stateFlow.value.selectedMonth

    val minDateShown = currentMonth.withDayOfMonth(1)
    // First day of the next month minus one day gives this month's last day, so month length and
    // leap years are handled.
    val maxDateShown =
      currentMonth.plusMonths(1).withDayOfMonth(1).minusDays(1)

    // The search runs from the 28th of the previous month to the start of the 10th of the next,
    // wider than the shown month on both sides.
    val minDateToSearch =
      DateUtils.startOfDay(
        currentMonth.minusMonths(1).withDayOfMonth(28)
      )
    val maxDateToSearch =
      DateUtils.startOfDay(
        currentMonth.plusMonths(1).withDayOfMonth(10)
      )

    val groupList = getMembershipGroups()
    val getEventsParams =
      GetCalendarEventsUseCase.Params(
        minDateToSearch,
        maxDateToSearch,
        groupList
      )
    events = getEvents.execute(getEventsParams)
    // A successful fetch clears any previous error.
    _errorFlow.value = null

    stateFlow.value =
      stateFlow.value.copy(
        createEventAllowed = getAccount()?.hasOrganizationAdminRole == true,
        selectedDayEvents = getDayEvents(stateFlow.value.selectedDay),
        selectedMonthEventsStatus = makeEventsStatus(minDateShown, maxDateShown)
      )

    checkNeedsToShowTutorial()
  } }

  private fun checkNeedsToShowTutorial() = doWork {
    val needsTutorial = tutorialUseCases.shouldShowCreateEvent()

    // The tutorial event is sent 200 ms after the check.
    delay(200)
    if (needsTutorial) {
      eventChannel.send(
        UiEvent.ShowCreateEventTutorial
      )
    }
  }

  private suspend fun getMembershipGroups(): List<MembershipGroupModel> {
    membershipGroups?.let {
      return it
    }

    val getGroupsParams = GetGroupsUseCase.Params()
    return getMembershipGroups.execute(
      getGroupsParams
    ).also { membershipGroups = it }
  }

  /**
   * Cuenta los eventos de cada dia del mes mostrado. Las claves son el dia
   * del mes, ya que se muestra un solo mes en el calendario.
   */
  private fun makeEventsStatus(
    minDateShown: LocalDate,
    maxDateShown: LocalDate
  ): Map<Int, CalendarDayStatus> {
    val map = TreeMap<Int, CalendarDayStatus>()

    // Keeps events overlapping the shown month, including events that only partly fall inside it.
    val filteredEvents = events.filter {
      it.startDate <= DateUtils.endOfDay(maxDateShown) &&
        it.endDate >= DateUtils.startOfDay(minDateShown)
    }

    filteredEvents.forEach { event ->
      processEvent(minDateShown, maxDateShown, map, event)
    }
    return map
  }

  private fun processEvent(
    minDateShown: LocalDate,
    maxDateShown: LocalDate,
    map: TreeMap<Int, CalendarDayStatus>,
    event: EventModel
  ) {
    // Clamps the event to the shown month. An event from the 28th of the previous month to this
    // month's 3rd gives days 1..3.
    val startDay =
      DateUtils.maxDate(minDateShown, event.startDate.toLocalDate()).dayOfMonth
    val endDay =
      DateUtils.minDate(maxDateShown, event.endDate.toLocalDate()).dayOfMonth

    // Skips events whose clamped range is empty.
    if (startDay > endDay) {
      return
    }

    (startDay..endDay).forEach { day ->
      val prevValue = map[day] as? CalendarDayStatus.Dots
      map[day] =
        CalendarDayStatus.Dots(1 + (prevValue?.number ?: 0))
    }
  }

  private fun getDayEvents(day: LocalDate): List<EventModel> {
    // Both ends are inclusive, so a multi-day event is listed on each of its days.
    return events.filter {
      !day.isBefore(it.startDate.toLocalDate()) &&
        !day.isAfter(it.endDate.toLocalDate())
    }
  }
}
