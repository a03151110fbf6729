/*
 * Defines what MembersFragment relies on: a state flow holding the query, the member list and
 * whether peer profiles may be opened, plus refresh, query-change, retry and load-more entry
 * points that a concrete subclass implements.
 */
package com.bribeno.connectplus.presentation.members

import com.bribeno.connectplus.domain.model.MembershipModel
import com.bribeno.connectplus.presentation.base.BaseViewModel
import kotlinx.coroutines.flow.StateFlow

abstract class MembersViewModel : BaseViewModel() {
    data class UiState(
        val query: String? = null,
        val members: List<MembershipModel> = emptyList(),
        val canViewPeersProfile: Boolean = false,
    )

    abstract val stateFlow: StateFlow<UiState>

    abstract fun refresh()
    abstract fun onQueryChanged(query: String?)
    abstract fun retry()
    abstract fun loadMoreIfNeeded(currentItem: MembershipModel)
}
