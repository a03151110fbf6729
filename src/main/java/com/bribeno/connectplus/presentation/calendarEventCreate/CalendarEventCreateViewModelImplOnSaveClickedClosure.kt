/*
 * Runs the form's save action as a suspend function that captures the field values and works
 * through the owning view model. In create mode it calls the create use case. Otherwise it may
 * first delete the loaded event's main image and then calls the update use case with the view
 * model's eventId. It then clears the error flow and sends a UI event with the saved id. Last, it
 * matches the saved event's timezone id against the account organization's timezones and passes
 * both to handleEvent.
 */
package com.bribeno.connectplus.presentation.calendarEventCreate

import android.net.Uri

import com.bribeno.connectplus.domain.interactor.calendar.CreateCalendarEventUseCase
import com.bribeno.connectplus.domain.interactor.calendar.UpdateCalendarEventUseCase
import com.bribeno.connectplus.domain.model.MembershipGroupModel
import com.bribeno.connectplus.domain.model.NepAccount

import java.time.LocalDateTime

/**
 * Creates or updates the event, notifies the UI and shows the saved event
 * with the matching timezone of the account's organization.
 */
@Suppress("LongParameterList")
internal class CalendarEventCreateViewModelImplOnSaveClickedClosure(
    private val isInCreateMode: Boolean,
    private val viewModel: CalendarEventCreateViewModelImpl,
    private val title: String,
    private val details: String,
    private val allDay: Boolean,
    private val startDate: LocalDateTime,
    private val endDate: LocalDateTime,
    private val location: String?,
    private val timezone: NepAccount.Timezone,
    private val userGroup: MembershipGroupModel,
    private val sendNotification: Boolean,
    private val imageUri: Uri?,
    private val webLink: String?,
) : suspend () -> Unit {

    override suspend fun invoke() {
        with(viewModel) {
            // Both branches yield the saved event returned by their use case.
            val savedEvent = if (isInCreateMode) {
                // A null groups list in the current state is sent as an empty list.
                val membershipGroups = stateFlow.value.groups.orEmpty()
                val params = CreateCalendarEventUseCase.Params(
                    title,
                    details,
                    allDay,
                    startDate,
                    endDate,
                    location,
                    timezone.id,
                    userGroup.id,
                    sendNotification,
                    imageUri,
                    webLink,
                    membershipGroups
                )
                createEvent.execute(params)
            } else {
                val existingMainImageId = stateFlow.value.event?.mainImageId
                // The delete runs only when the flag is set and the loaded event has a main image.
                // Clearing the flag afterwards keeps a second save from deleting again.
                if (shouldDeleteImage && existingMainImageId != null) {
                    deleteDocument.execute(existingMainImageId)
                    shouldDeleteImage = false
                }
                val membershipGroups = stateFlow.value.groups.orEmpty()
                // In edit mode eventId must be set, because the !! throws a NullPointerException
                // when it is null.
                val params = UpdateCalendarEventUseCase.Params(
                    eventId!!,
                    title,
                    details,
                    allDay,
                    startDate,
                    endDate,
                    location,
                    timezone.id,
                    userGroup.id,
                    sendNotification,
                    imageUri,
                    webLink,
                    membershipGroups
                )
                updateEvent.execute(params)
            }
            // This is reached only after the create or update call returns. An exception from
            // either leaves the error flow unchanged and sends no UI event.
            _errorFlow.value = null
            if (isInCreateMode) {
                eventChannel.send(
                    CalendarEventCreateViewModel.UiEvent.EventCreated(savedEvent.id)
                )
            } else {
                eventChannel.send(
                    CalendarEventCreateViewModel.UiEvent.EventUpdated(savedEvent.id)
                )
            }
            val account = getAccount()
            val accountTimezones = account?.organization?.timezones
            // timeZone stays null when there is no account, when there are no organization
            // timezones, or when no id matches. For example, timezones with ids A and B and a
            // saved event with C give null.
            val timeZone = if (account != null && accountTimezones != null) {
                accountTimezones.firstOrNull { it.id == savedEvent.timeZone }
            } else {
                null
            }
            handleEvent(savedEvent, timeZone)
        }
    }
}
