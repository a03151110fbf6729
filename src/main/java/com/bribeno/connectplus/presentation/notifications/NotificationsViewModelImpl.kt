/*
 * Pages notifications from GetNotificationsUseCase into a MutableStateFlow and sends one-shot
 * tutorial events through a buffered channel. On construction it reads the account's create
 * ability, checks the tutorial and requests page zero. currentPage, canLoadMorePages,
 * isLoadingPage and currentJob hold the paging state, which loadMoreContent reads and updates.
 * refresh, retry and onChangeFilter reset parts of that state before calling loadMoreContent.
 * loadMoreIfNeeded calls it when the displayed item is near the end of the list.
 */
package com.bribeno.connectplus.presentation.notifications

import androidx.lifecycle.viewModelScope
import com.bribeno.connectplus.domain.interactor.notifications.GetNotificationsUseCase
import com.bribeno.connectplus.domain.interactor.notifications.NotificationTutorialUseCases
import com.bribeno.connectplus.domain.model.NotificationFilter
import com.bribeno.connectplus.domain.model.NotificationModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow

class NotificationsViewModelImpl(
    private val fetchNotifications: GetNotificationsUseCase,
    private val tutorialUseCases: NotificationTutorialUseCases
) : NotificationsViewModel() {
    override val stateFlow = MutableStateFlow(UiState())
    /**
     * Buffered so send can go on without a collector, up to the buffer size; receiveAsFlow gives
     * each event to a single collector.
     */
    private val eventChannel = Channel<UiEvent>(Channel.BUFFERED)
    override val eventsFlow = eventChannel.receiveAsFlow()

    override val isLoadingItems: Boolean
        get() = isLoadingPage

    private val perPage = 15

    private var currentPage: Int = 0
    private var canLoadMorePages: Boolean = true
    private var currentJob: Job? = null
    private var isLoadingPage: Boolean = false

    init {
        loadState()
    }

    override fun refresh() {
        // Cancelling the running load and clearing isLoadingPage lets loadMoreContent start page
        // zero at once, instead of returning on the busy flag.
        currentJob?.cancel()
        currentPage = 0
        isLoadingPage = false
        canLoadMorePages = true
        loadMoreContent()
    }

    override fun retry() {
        // Unlike refresh, currentPage and canLoadMorePages are kept, so the same page is requested
        // again.
        currentJob?.cancel()
        isLoadingPage = false
        loadMoreContent()
    }

    override fun onCreateNotificationTutorialDismiss() {
        tutorialUseCases.setCreateNotificationShown()
    }

    override fun onChangeFilter(filterId: String) {
        // first throws NoSuchElementException when no filter has this id.
        val filter = NotificationFilter.values().first { it.id == filterId }
        val currentFilter = stateFlow.value.filter

        // Picking the current filter again does not reload the list.
        if(currentFilter == filter) return

        stateFlow.value = stateFlow.value.copy(
            filter = filter
        )

        refresh()
    }

    override fun markNotificationAsRead(notificationId: String) {
        viewModelScope.launch {
            val currentState = stateFlow.value

            val notificationIndex = currentState.notifications.indexOfFirst {
                it.id == notificationId
            }

            // An id not in the list leaves the state unchanged.
            if(notificationIndex < 0) return@launch

            val allNotifications = currentState.notifications.toMutableList()

            allNotifications[notificationIndex] = allNotifications[notificationIndex].copy(
                isRead = true
            )

            stateFlow.value = currentState.copy(
                notifications = allNotifications
            )
        }
    }

    override fun loadMoreIfNeeded(currentItem: NotificationModel) {
        val notifications = stateFlow.value.notifications
        val itemIndex = notifications.indexOfLast { it.id == currentItem.id }

        // Returns when the item is not in the current list.
        if(itemIndex < 0)
            return

        // With 30 items and the item at index 26, itemsRemaining is 4, which is within the radius
        // of 5, so a page is requested; at index 24 it is 6 and nothing happens.
        val itemsRemaining = (notifications.size - itemIndex)
        val refreshRadius = 5

        if(itemsRemaining > refreshRadius) return

        loadMoreContent()
    }

    private fun loadState() {
        doWork(touchLoading = false) {
            // A null account ends the block early, so createNotificationAllowed stays false and
            // the tutorial check is skipped.
            val account = getAccount() ?: return@doWork

            stateFlow.value = stateFlow.value.copy(
                createNotificationAllowed = account.hasCreateNotificationsAbility
            )

            checkNeedsToShowTutorial()
        }

        loadMoreContent()
    }

    private fun checkNeedsToShowTutorial() {
        doWork {
            val needsToShow = tutorialUseCases.shouldShowCreateNotification()

            delay(200)

            if(needsToShow) {
                eventChannel.send(UiEvent.ShowCreateNotificationTutorial)
            }
        }
    }

    private fun loadMoreContent() {
        // These guards make repeated calls do nothing while a page is loading, or after a short
        // page has ended paging.
        if(isLoadingPage) return

        if(!canLoadMorePages) return

        isLoadingPage = true

        currentJob = doWork {
            try {
                val newNotifications = fetchNotifications.execute(
                    GetNotificationsUseCase.Params(
                        filter = stateFlow.value.filter,
                        page = currentPage,
                        perPage = perPage
                    )
                )

                val newState = stateFlow.value.copy(
                    notifications = when {
                        // Page zero replaces the list, so refresh and filter changes drop old
                        // items; later pages append.
                        currentPage == 0 -> newNotifications
                        else -> stateFlow.value.notifications + newNotifications
                    }
                )

                // A full page of 15 allows another request, while a page of 9 stops paging. These
                // flags change before the new state is published.
                canLoadMorePages = newNotifications.size >= perPage
                isLoadingPage = false
                currentPage += 1

                stateFlow.value = newState
            } catch (ex: Throwable) {
                // After cancellation by refresh or retry, the flag is left alone because the
                // caller already reset it and may have started a new load. Rethrowing passes the
                // failure out of the block.
                if (currentCoroutineContext().isActive) isLoadingPage = false
                throw ex
            }

            // Reached only on success; a cancelled job throws first, so it cannot clear a newer
            // job stored here.
            currentJob = null
        }
    }
}
