/*
 * Drives a form for creating or editing a calendar event, with each input held in its own
 * FormField. User callbacks keep the start and end date fields in order and, for all-day events,
 * pass them through DateUtils day-boundary helpers. After each date change, updateStateDates
 * rewrites the formatted strings in stateFlow, and one-shot UiEvents go out through eventChannel.
 * On construction, loadData fetches groups and timezones and, in edit mode, the existing event,
 * which handleEvent copies into the fields. onSaveClicked validates the listed fields and hands
 * every field value to a save action run through doWork.
 */
package com.bribeno.connectplus.presentation.calendarEventCreate

import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.bribeno.connectplus.domain.interactor.calendar.CalendarTutorialUseCases
import com.bribeno.connectplus.domain.interactor.calendar.CreateCalendarEventUseCase
import com.bribeno.connectplus.domain.interactor.calendar.GetCalendarEventUseCase
import com.bribeno.connectplus.domain.interactor.calendar.UpdateCalendarEventUseCase
import com.bribeno.connectplus.domain.interactor.documents.DeleteDocumentUseCase
import com.bribeno.connectplus.domain.interactor.userGroups.GetGroupsUseCase
import com.bribeno.connectplus.domain.model.EventModel
import com.bribeno.connectplus.domain.model.LocationModel
import com.bribeno.connectplus.domain.model.MembershipGroupModel
import com.bribeno.connectplus.domain.model.NepAccount
import com.bribeno.connectplus.presentation.fields.FormField
import com.bribeno.connectplus.presentation.fields.validate
import com.bribeno.connectplus.utils.DateUtils
import com.bribeno.connectplus.utils.takeIfNotEmpty
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.temporal.ChronoField
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class CalendarEventCreateViewModelImpl(
    private val getMembershipGroups: GetGroupsUseCase,
    private val getEvent: GetCalendarEventUseCase,
    internal val createEvent: CreateCalendarEventUseCase,
    internal val updateEvent: UpdateCalendarEventUseCase,
    internal val deleteDocument: DeleteDocumentUseCase,
    private val tutorialUseCases: CalendarTutorialUseCases,
    internal var eventId: String?,
    date: LocalDate?,
) : CalendarEventCreateViewModel() {

    /**
     * Set by onImageRemoved and never reset in this class, so it stays true even if another image
     * is chosen later.
     */
    internal var shouldDeleteImage = false

    /**
     * The mode is fixed at construction: a null eventId gives CREATE and any id gives EDIT.
     * loadData and handleEvent later put groups, timezones and the event into copies of this
     * state.
     */
    override val stateFlow = MutableStateFlow(
        UiState(mode = if (eventId == null) Mode.CREATE else Mode.EDIT)
    )

    /**
     * receiveAsFlow delivers each UiEvent once, to a single collector. The buffer lets trySend in
     * onSaveClicked succeed while nothing is collecting, until the buffer fills.
     */
    internal val eventChannel = Channel<UiEvent>(Channel.BUFFERED)
    override val eventsFlow = eventChannel.receiveAsFlow()

    override val titleField: FormField<String, String> = FormField(
        initialValue = "",
        validation = CalendarEventCreateViewModelImplTitleFieldClosure,
    )

    override val allDayField: FormField<Boolean, String> = FormField(
        initialValue = false,
        validation = CalendarEventCreateViewModelImplAllDayFieldClosure,
    )

    override val startDateField: FormField<LocalDateTime?, String> = FormField(
        initialValue = null,
        validation = CalendarEventCreateViewModelImplStartDateFieldClosure,
    )

    override val endDateField: FormField<LocalDateTime?, String> = FormField(
        initialValue = null,
        validation = CalendarEventCreateViewModelImplEndDateFieldClosure,
    )


    override val userGroupField: FormField<MembershipGroupModel?, String> = FormField(
        initialValue = null,
        validation = CalendarEventCreateViewModelImplUserGroupFieldClosure,
    )

    override val locationField: FormField<LocationModel?, String> = FormField(
        initialValue = null,
        validation = CalendarEventCreateViewModelImplLocationFieldClosure,
    )

    override val timezoneField: FormField<NepAccount.Timezone?, String> = FormField(
        initialValue = null,
        validation = CalendarEventCreateViewModelImplTimezoneFieldClosure,
    )

    override val detailsField: FormField<String, String> = FormField(
        initialValue = "",
        validation = CalendarEventCreateViewModelImplDetailsFieldClosure,
    )

    override val webLinkField: FormField<String, String> = FormField(
        initialValue = "",
        validation = CalendarEventCreateViewModelImplWebLinkFieldClosure,
    )

    override val sendNotificationField: FormField<Boolean, String> = FormField(
        initialValue = false,
        validation = CalendarEventCreateViewModelImplSendNotificationFieldClosure,
    )

    override val imageUriField: FormField<Uri?, String> = FormField(
        initialValue = null,
        validation = CalendarEventCreateViewModelImplImageUriFieldClosure,
    )

    /**
     * Only these fields are checked by validate() in onSaveClicked. locationField and
     * imageUriField are absent, so their validation closures do not run on save.
     */
    private val fields = listOf(
        titleField,
        allDayField,
        startDateField,
        endDateField,
        userGroupField,
        timezoneField,
        detailsField,
        webLinkField,
        sendNotificationField,
    )

    init {
        // In create mode, both dates start at midnight of the given date when it is after today,
        // and otherwise at midnight today. A past or null date falls back to today at 00:00.
        if (eventId == null) {
            val today = LocalDate.now()
            val date = if (date?.isAfter(today) == true) date else today
            val dateTime = LocalDateTime.of(date, LocalTime.of(0, 0))
            startDateField.setData(dateTime)
            endDateField.setData(dateTime)
            updateStateDates()
        }
        // Collected in viewModelScope, so every emission of allDayField re-formats the date and
        // time strings.
        allDayField.data
            .onEach { updateStateDates() }
            .launchIn(viewModelScope)
        // Runs after the create-mode defaults, so in edit mode handleEvent overwrites them.
        loadData()
    }

    override fun onEventRequiredFieldsTutorialDismiss() {
        tutorialUseCases.setRequiredFieldsShown()
    }

    /**
     * Start and end go through DateUtils.startOfDay and endOfDay only when all-day is on, and each
     * field is written only if its value changes. Turning all-day off leaves the times as they
     * are.
     */
    override fun onChangedIsAllDay() {
        if (allDayField.value()) {
            startDateField.value()
                ?.let { DateUtils.startOfDay(it) }
                ?.also { if (startDateField.value() != it) startDateField.setData(it) }
            endDateField.value()
                ?.let { DateUtils.endOfDay(it) }
                ?.also { if (endDateField.value() != it) endDateField.setData(it) }
        }
        updateStateDates()
    }

    /**
     * Moving the start past the end drags the end along: a start of 10:00 with an end of 09:00
     * sets the end to 10:00 as well. An unchanged date returns early.
     */
    override fun onChangeStartDate(date: LocalDateTime) {
        if (startDateField.value() == date) return
        startDateField.setData(date)
        val endDate = endDateField.value()
        if (endDate != null && endDate.isBefore(date)) {
            endDateField.setData(date)
        }
        updateStateDates()
    }

    /**
     * An end earlier than the current start is ignored rather than clamped, so the field keeps its
     * old value and the state is not refreshed.
     */
    override fun onChangeEndDate(date: LocalDateTime) {
        if (endDateField.value() == date) return
        if (startDateField.value()?.isAfter(date) == true) return
        endDateField.setData(date)
        updateStateDates()
    }

    /**
     * Both bounds are stored as given, with only the all-day adjustment applied; unlike
     * onChangeStartDate, the end is not moved to follow the start.
     */
    override fun onChangeDate(from: LocalDateTime, to: LocalDateTime) {
        val date = from
            .takeIf { allDayField.value() }
            ?.let { DateUtils.startOfDay(it) }
            ?: from
        val endDate = to
            .takeIf { allDayField.value() }
            ?.let { DateUtils.endOfDay(it) }
            ?: to
        if (startDateField.value() != date) {
            startDateField.setData(date)
        }
        if (endDateField.value() != endDate) {
            endDateField.setData(endDate)
        }
        updateStateDates()
    }

    override fun onImageRemoved() {
        imageUriField.setData(null)
        shouldDeleteImage = true
    }

    /**
     * Reloads only when something the screen needs is missing: the groups, or, in edit mode, the
     * event. Otherwise this does nothing.
     */
    override fun retry() {
        if (stateFlow.value.groups == null || (eventId != null && stateFlow.value.event == null)) {
            loadData()
        }
    }

    override fun onSaveClicked() {
        // Taps are ignored while _loadingFlow is true, so a second save cannot start during the
        // first.
        if (_loadingFlow.value == true) return
        // When validation fails, FormError goes to the screen and nothing is saved.
        if (!fields.validate()) {
            eventChannel.trySend(UiEvent.FormError)
            return
        }
        val mode = stateFlow.value.mode
        val title = titleField.value()
        val isAllDay = allDayField.value()
        // Each !! throws if its field is null; fields.validate() is the only check that comes
        // before them.
        val startDate = startDateField.value()!!
        val endDate = endDateField.value()!!
        val userGroup = userGroupField.value()!!
        // Only the location name is passed on.
        val location = locationField.value()?.name
        val timezone = timezoneField.value()!!
        val details = detailsField.value()
        val webLink = webLinkField.value().takeIfNotEmpty()
        val sendNotification = sendNotificationField.value()
        val imageData = imageUriField.value()
        // The first argument is true only in CREATE mode. Passing this makes the internal members
        // createEvent, updateEvent, deleteDocument, eventId and shouldDeleteImage visible to the
        // action.
        val action = CalendarEventCreateViewModelImplOnSaveClickedClosure(
            mode == Mode.CREATE,
            this,
            title,
            details,
            isAllDay,
            startDate,
            endDate,
            location,
            timezone,
            userGroup,
            sendNotification,
            imageData,
            webLink,
        )
        doWork(block = action)
    }

    /**
     * Equal formatted dates collapse to one string; otherwise the line reads "startText -
     * endText". A null date formats as an empty string.
     */
    private fun updateStateDates() {
        val startDate = startDateField.value()
        val endDate = endDateField.value()
        val startDateString = startDate?.let {
            DateUtils.formattedString(it, DATE_FORMAT)
        }.orEmpty()
        val endDateString = endDate?.let {
            DateUtils.formattedString(it, DATE_FORMAT)
        }.orEmpty()
        stateFlow.value = stateFlow.value.copy(
            dateFormatted = if (startDateString == endDateString) {
                startDateString
            } else {
                "$startDateString - $endDateString"
            },
            startTimeFormatted = startDateField.value()
                ?.let { DateUtils.formattedString(it, TIME_FORMAT) }
                .orEmpty(),
            endTimeFormatted = endDateField.value()
                ?.let { DateUtils.formattedString(it, TIME_FORMAT) }
                .orEmpty(),
            isStartTimeAM = startDateField.value()?.get(ChronoField.AMPM_OF_DAY) == 0,
            isEndTimeAM = endDateField.value()?.get(ChronoField.AMPM_OF_DAY) == 0,
        )
    }

    private fun loadData() {
        doWork {
            // Groups are stored in stateFlow before the event is fetched, because getEvent
            // receives them from there.
            val groups = getMembershipGroups.execute(GetGroupsUseCase.Params(forCalendarEvents = true))
            val timezones = getAccount()?.organization?.timezones
            stateFlow.value = stateFlow.value.copy(
                groups = groups,
                timezones = timezones,
            )
            if (eventId == null) {
                // Automatic timezone select
                if (timezones?.size == 1) {
                    timezoneField.setData(timezones[0])
                }
                checkNeedsToShowTutorial()
            } else {
                val event = getEvent.execute(
                    GetCalendarEventUseCase.Params(
                        eventId = eventId!!,
                        membershipGroups = stateFlow.value.groups.orEmpty(),
                    )
                )
                // Clears any error left from an earlier failed load once the event has arrived.
                _errorFlow.value = null

                val eventAccount = getAccount()
                // The timezone is matched by id against event.timeZone. With no account or no
                // match it is null, which clears timezoneField.
                val timezone = eventAccount?.organization?.timezones?.find {
                    it.id == event.timeZone
                }
                handleEvent(event, timezone)
                checkNeedsToShowTutorial()
            }
        }
    }

    private fun checkNeedsToShowTutorial() {
        // Runs as a separate doWork from loadData. The 200 ms wait comes after reading the flag
        // and before sending, and send suspends instead of dropping when the buffer is full.
        doWork {
            val needsToShow = tutorialUseCases.shouldShowRequiredFields()
            delay(200)
            if (needsToShow) {
                eventChannel.send(UiEvent.ShowEventRequiredFieldsTutorial)
            }
        }
    }

    /**
     * Copies a loaded event into every field. The date strings are built here from the event
     * dates, the same way updateStateDates builds them, and event is stored in that same state
     * copy.
     */
    internal fun handleEvent(
        event: EventModel,
        timezone: NepAccount.Timezone?,
    ) {
        titleField.setData(event.title)
        allDayField.setData(event.isAllDay)
        startDateField.setData(event.startDate)
        endDateField.setData(event.endDate)

        val startDateString = DateUtils.formattedString(event.startDate, DATE_FORMAT)
        val endDateString = DateUtils.formattedString(event.endDate, DATE_FORMAT)
        stateFlow.value = stateFlow.value.copy(
            dateFormatted = if (startDateString == endDateString) {
                startDateString
            } else {
                "$startDateString - $endDateString"
            },
            startTimeFormatted = DateUtils.formattedString(event.startDate, TIME_FORMAT),
            endTimeFormatted = DateUtils.formattedString(event.endDate, TIME_FORMAT),
            isStartTimeAM = event.startDate.get(ChronoField.AMPM_OF_DAY) == 0,
            isEndTimeAM = event.endDate.get(ChronoField.AMPM_OF_DAY) == 0,
            event = event,
        )

        // A saved event keeps only a location name, so the rebuilt LocationModel has null for its
        // other two values.
        locationField.setData(event.locationName?.let { LocationModel(it, null, null) })
        timezoneField.setData(timezone)
        userGroupField.setData(event.membershipGroup)

        detailsField.setData(event.details)
        sendNotificationField.setData(event.sendNotifications)
        // A null URL leaves the image field empty; otherwise the stored URL string is parsed into
        // a Uri.
        imageUriField.setData(event.mainImageUrl?.let { Uri.parse(it) })
        webLinkField.setData(event.webLink.orEmpty())
    }

    companion object {

        /**
         * Full month name, two-digit day and four-digit year.
         */
        private const val DATE_FORMAT = "MMMM dd, yyyy"

        /**
         * A 12-hour clock hour from 01 to 12 and minutes; the AM/PM part is carried separately by
         * the isStartTimeAM and isEndTimeAM flags.
         */
        private const val TIME_FORMAT = "hh:mm"
    }
}
