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
import kotlinx.coroutines.channels.receiveAsFlow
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

    internal var shouldDeleteImage = false

    override val stateFlow = MutableStateFlow(
        UiState(mode = if (eventId == null) Mode.CREATE else Mode.EDIT)
    )

    internal val eventChannel = Channel<UiEvent>(Channel.BUFFERED)
    override val eventsFlow = eventChannel.receiveAsFlow()

    override val titleField: FormField<String, String> = FormField(
        initialValue = "",
        validations = CalendarEventCreateViewModelImplTitleFieldClosure,
    )

    override val allDayField: FormField<Boolean, String> = FormField(
        initialValue = false,
        validations = CalendarEventCreateViewModelImplAllDayFieldClosure,
    )

    override val startDateField: FormField<LocalDateTime?, String> = FormField(
        initialValue = null,
        validations = CalendarEventCreateViewModelImplStartDateFieldClosure,
    )

    override val endDateField: FormField<LocalDateTime?, String> = FormField(
        initialValue = null,
        validations = CalendarEventCreateViewModelImplEndDateFieldClosure,
    )


    override val userGroupField: FormField<MembershipGroupModel?, String> = FormField(
        initialValue = null,
        validations = CalendarEventCreateViewModelImplUserGroupFieldClosure,
    )

    override val locationField: FormField<LocationModel?, String> = FormField(
        initialValue = null,
        validations = CalendarEventCreateViewModelImplLocationFieldClosure,
    )

    override val timezoneField: FormField<NepAccount.Timezone?, String> = FormField(
        initialValue = null,
        validations = CalendarEventCreateViewModelImplTimezoneFieldClosure,
    )

    override val detailsField: FormField<String, String> = FormField(
        initialValue = "",
        validations = CalendarEventCreateViewModelImplDetailsFieldClosure,
    )

    override val webLinkField: FormField<String, String> = FormField(
        initialValue = "",
        validations = CalendarEventCreateViewModelImplWebLinkFieldClosure,
    )

    override val sendNotificationField: FormField<Boolean, String> = FormField(
        initialValue = false,
        validations = CalendarEventCreateViewModelImplSendNotificationFieldClosure,
    )

    override val imageUriField: FormField<Uri?, String> = FormField(
        initialValue = null,
        validations = CalendarEventCreateViewModelImplImageUriFieldClosure,
    )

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
        if (eventId == null) {
            val today = LocalDate.now()
            val date = if (date?.isAfter(today) == true) date else today
            val dateTime = LocalDateTime.of(date, LocalTime.of(0, 0))
            startDateField.data = dateTime
            endDateField.data = dateTime
            updateStateDates()
        }
        allDayField.data
            .onEach { updateStateDates() }
            .launchIn(viewModelScope)
        loadData()
    }

    override fun onEventRequiredFieldsTutorialDismiss() {
        tutorialUseCases.setRequiredFieldsShown()
    }

    override fun onChangedIsAllDay() {
        if (allDayField.value()) {
            startDateField.value()
                ?.let { DateUtils.startOfDay(it) }
                ?.also { if (startDateField.value() != it) startDateField.data = it }
            endDateField.value()
                ?.let { DateUtils.endOfDay(it) }
                ?.also { if (endDateField.value() != it) endDateField.data = it }
        }
        updateStateDates()
    }

    override fun onChangeStartDate(date: LocalDateTime) {
        if (startDateField.value() == date) return
        startDateField.data = date
        val endDate = endDateField.value()
        if (endDate != null && endDate.isBefore(date)) {
            endDateField.data = date
        }
        updateStateDates()
    }

    override fun onChangeEndDate(date: LocalDateTime) {
        if (endDateField.value() == date) return
        if (startDateField.value()?.isAfter(date) == true) return
        endDateField.data = date
        updateStateDates()
    }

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
            startDateField.data = date
        }
        if (endDateField.value() != endDate) {
            endDateField.data = endDate
        }
        updateStateDates()
    }

    override fun onImageRemoved() {
        imageUriField.data = null
        shouldDeleteImage = true
    }

    override fun retry() {
        if (stateFlow.value.groups == null || (eventId != null && stateFlow.value.event == null)) {
            loadData()
        }
    }

    override fun onSaveClicked() {
        if (_loadingFlow.value == true) return
        if (!fields.validate()) {
            eventChannel.trySend(UiEvent.FormError)
            return
        }
        val mode = stateFlow.value.mode
        val title = titleField.value()
        val isAllDay = allDayField.value()
        val startDate = startDateField.value()!!
        val endDate = endDateField.value()!!
        val userGroup = userGroupField.value()!!
        val location = locationField.value()?.name
        val timezone = timezoneField.value()!!
        val details = detailsField.value()
        val webLink = webLinkField.value().takeIfNotEmpty()
        val sendNotification = sendNotificationField.value()
        val imageData = imageUriField.value()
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
        doWork(action)
    }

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
            eventDate = if (startDateString == endDateString) {
                startDateString
            } else {
                "$startDateString - $endDateString"
            },
            startTime = startDateField.value()
                ?.let { DateUtils.formattedString(it, TIME_FORMAT) }
                .orEmpty(),
            endTime = endDateField.value()
                ?.let { DateUtils.formattedString(it, TIME_FORMAT) }
                .orEmpty(),
            isStartAtAm = startDateField.value()?.get(ChronoField.AMPM_OF_DAY) == 0,
            isEndAmAm = endDateField.value()?.get(ChronoField.AMPM_OF_DAY) == 0,
        )
    }

    private fun loadData() {
        doWork {
            val groups = getMembershipGroups.execute(GetGroupsUseCase.Params(withOnlyPermittedToCalendar = true))
            val timezones = getAccount()?.organization?.timezones
            stateFlow.value = stateFlow.value.copy(
                groups = groups,
                timezones = timezones,
            )
            if (eventId == null) {
                // Automatic timezone select
                if (timezones?.size == 1) {
                    timezoneField.data = timezones[0]
                }
                checkNeedsToShowTutorial()
            } else {
                val event = getEvent.execute(
                    GetCalendarEventUseCase.Params(
                        eventId = eventId!!,
                        groups = stateFlow.value.groups.orEmpty(),
                    )
                )
                _errorFlow.value = null

                val eventAccount = getAccount()
                val timezone = eventAccount?.organization?.timezones?.find {
                    it.id == event.timeZone
                }
                handleEvent(event, timezone)
                checkNeedsToShowTutorial()
            }
        }
    }

    private fun checkNeedsToShowTutorial() {
        doWork {
            val needsToShow = tutorialUseCases.shouldShowRequiredFields()
            delay(200)
            if (needsToShow) {
                eventChannel.send(UiEvent.ShowEventRequiredFieldsTutorial)
            }
        }
    }

    internal fun handleEvent(
        event: EventModel,
        timezone: NepAccount.Timezone?,
    ) {
        titleField.data = event.title
        allDayField.data = event.isAllDay
        startDateField.data = event.startDate
        endDateField.data = event.endDate

        val startDateString = DateUtils.formattedString(event.startDate, DATE_FORMAT)
        val endDateString = DateUtils.formattedString(event.endDate, DATE_FORMAT)
        stateFlow.value = stateFlow.value.copy(
            eventDate = if (startDateString == endDateString) {
                startDateString
            } else {
                "$startDateString - $endDateString"
            },
            startTime = DateUtils.formattedString(event.startDate, TIME_FORMAT),
            endTime = DateUtils.formattedString(event.endDate, TIME_FORMAT),
            isStartAtAm = event.startDate.get(ChronoField.AMPM_OF_DAY) == 0,
            isEndAmAm = event.endDate.get(ChronoField.AMPM_OF_DAY) == 0,
            event = event,
        )

        locationField.data = event.locationName?.let { LocationModel(it, null, null) }
        timezoneField.data = timezone
        userGroupField.data = event.membershipGroup

        detailsField.data = event.details
        sendNotificationField.data = event.sendNotifications
        imageUriField.data = event.mainImageUrl?.let { Uri.parse(it) }
        webLinkField.data = event.webLink.orEmpty()
    }

    companion object {

        private const val DATE_FORMAT = "MMMM dd, yyyy"

        private const val TIME_FORMAT = "hh:mm"
    }
}
