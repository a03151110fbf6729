/*
 * Holds the blog details screen state in a StateFlow and loads it when created and on each retry.
 * Each load runs inside doWork, fetches the entry by blogId and publishes a copy of the current
 * state with the new entry.
 */
package com.bribeno.connectplus.presentation.blogDetails

import com.bribeno.connectplus.domain.interactor.blogs.GetBlogEntryUseCase
import com.bribeno.connectplus.domain.interactor.notifications.ReadNotificationUseCase
import com.bribeno.connectplus.presentation.base.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class BlogDetailsViewModel(
  private val getBlogEntry: GetBlogEntryUseCase,
  private val readNotification: ReadNotificationUseCase,
  private val blogId: String,
  val notificationId: String?
) : BaseViewModel() {
  private val _stateFlow = MutableStateFlow(UiState())
  val stateFlow: StateFlow<UiState> get() = _stateFlow

  init { loadState() }

  fun retry() { loadState() }

  private fun loadState() {
    doWork {
      val blogEntry = getBlogEntry.execute(blogId)
      val currentState = _stateFlow.value
      // Yields null when there is no notification id or the flag is already set. The previous flag
      // is then kept, so a retry does not read the notification again.
      val isNotificationRead = if (notificationId == null || currentState.hasReadNotification) null else readNotification(notificationId)
      _stateFlow.value = currentState.copy(blogEntry = blogEntry, hasReadNotification = isNotificationRead ?: currentState.hasReadNotification)
    }
  }

  private fun readNotification(id: String): Boolean {
    return false
  }

}
