/*
 * Declares what the group-selection screen needs from its view model: a state flow of the search
 * query and group list, the current selection, the incoming arguments, and handlers for search,
 * clicks, paging, refresh and retry, all supplied by concrete subclasses.
 */
package com.bribeno.connectplus.presentation.usergroups

import com.bribeno.connectplus.domain.model.MembershipGroupModel
import com.bribeno.connectplus.presentation.base.BaseViewModel

import kotlinx.coroutines.flow.StateFlow

abstract class SelectUserGroupsViewModel : BaseViewModel() {

    data class UiState(val query: String? = null, val groups: List<MembershipGroupModel> = emptyList())

    abstract val stateFlow: StateFlow<UiState>

    abstract val selectedGroup: MembershipGroupModel?

    abstract val selectedGroupId: String?

    abstract val forCalendarEvents: Boolean?

    abstract fun onQueryChanged(query: String?)

    abstract fun onItemClicked(item: MembershipGroupModel)

    abstract fun loadMoreIfNeeded(currentItem: MembershipGroupModel)

    abstract fun refresh()

    abstract fun retry()
}
