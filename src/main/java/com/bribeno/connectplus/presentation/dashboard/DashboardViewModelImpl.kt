/*
 * Presents a dashboard of notifications, blog entries and calendar events as one observable state.
 * Construction starts a load, and refresh and retry repeat it. Marking a notification as read
 * edits the current state without refetching.
 */
package com.bribeno.connectplus.presentation.dashboard

import androidx.lifecycle.viewModelScope
import com.bribeno.connectplus.domain.interactor.blogs.GetDashboardBlogEntriesUseCase
import com.bribeno.connectplus.domain.interactor.blogs.GetDashboardCalendarEventsUseCase
import com.bribeno.connectplus.domain.interactor.dashboard.GetDashboardNotificationsUseCase
import com.bribeno.connectplus.domain.model.NepAccount
import com.bribeno.connectplus.presentation.base.BaseViewModel
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class DashboardViewModelImpl(
    private val getNotifications: GetDashboardNotificationsUseCase,
    private val getBlogEntries: GetDashboardBlogEntriesUseCase,
    private val getEvents: GetDashboardCalendarEventsUseCase
) : DashboardViewModel() {

    override val stateFlow = MutableStateFlow(UiState.initial)

    init {
        loadState()
    }

    override fun refresh() {
        // Skips a new load while isLoading reports one running; retry has no such check.
        if(isLoading()) return
        loadState()
    }

    override fun retry() {
        loadState()
    }

    override fun markNotificationAsRead(notificationId: String) {
        // Snapshots the state now; an initial state is swapped for a default UiState before
        // editing.
        val current = if(stateFlow.value == UiState.initial) UiState() else stateFlow.value
        viewModelScope.launch {
            val index = current.notifications.indexOfFirst { it.id == notificationId }
            // An unknown id gives index -1, so the state stays unchanged.
            if(index >= 0) {
                val notifications = current.notifications.toMutableList()
                notifications[index] = notifications[index].copy(isRead = true)
                stateFlow.value = current.copy(notifications = notifications)
            }
        }
    }

    private fun loadState() =
        doWork {
            val account = getAccount()
            // The three fetches start concurrently and are all awaited, so one state update
            // carries every result.
            val notificationsJob = viewModelScope.async { getNotifications.execute(Unit) }
            val blogEntriesJob = viewModelScope.async { getBlogEntries.execute(Unit) }
            val eventsJob = viewModelScope.async { getEvents.execute(Unit) }
            // The header URL is null when the account or its organization is null.
            stateFlow.value = stateFlow.value.copy(
                organizationHeaderImageUrl = account?.organization?.headerImageUrl,
                notifications = notificationsJob.await(),
                blogEntries = blogEntriesJob.await(),
                events = eventsJob.await()
            )
        }
}
