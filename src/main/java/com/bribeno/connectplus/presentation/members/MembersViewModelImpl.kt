/*
 * Pages memberships into stateFlow, 20 at a time, filtered by the current query. loadMoreContent
 * is the only loader. It is guarded by isLoadingPage and canLoadMorePages, and it fetches page
 * currentPage. Page 0 replaces the list and any later page is appended to it. refresh and
 * onQueryChanged reset paging first. retry resumes at the same page. loadMoreIfNeeded starts a
 * load near the end of the list.
 */
package com.bribeno.connectplus.presentation.members

import com.bribeno.connectplus.domain.interactor.membership.GetMembershipsUseCase
import com.bribeno.connectplus.domain.model.MembershipModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive
import kotlinx.coroutines.flow.MutableStateFlow

class MembersViewModelImpl(
    private val getMemberships: GetMembershipsUseCase,
) : MembersViewModel() {
    override val stateFlow = MutableStateFlow(UiState())

    private val perPage = 20

    private var currentPage = 0
    private var isLoadingPage = false
    private var currentJob: Job? = null
    private var canLoadMorePages = true

    init {
        loadState()
    }

    override fun refresh() {
        currentJob?.cancel()
        currentPage = 0
        isLoadingPage = false
        canLoadMorePages = true

        loadMoreContent()
    }

    /**
     * retry keeps currentPage and the loaded members, so the page that failed is requested again.
     */
    override fun retry() {
        currentJob?.cancel()
        isLoadingPage = false

        loadMoreContent()
    }

    override fun onQueryChanged(query: String?) {
        if (query == stateFlow.value.query)
            return

        stateFlow.value = stateFlow.value.copy(query = query)

        refresh()
    }

    override fun loadMoreIfNeeded(currentItem: MembershipModel) {
        val members = stateFlow.value.members
        val index = members.indexOfLast { it.id == currentItem.id }
        if (index < 0)
            return
        // With 40 members loaded, showing any index from 35 (40 − 5) onward asks for the next
        // page.
        if (index >= members.size - 5)
            loadMoreContent()
    }

    private fun loadState() {
        loadMoreContent()
    }

    private fun loadMoreContent() {
        if (isLoadingPage || !canLoadMorePages)
            return

        isLoadingPage = true

        currentJob = doWork {
            try {
                val account = getAccount()
                val items = getMemberships.execute(
                    GetMembershipsUseCase.Params(
                        myMembershipId = account?.organization?.myMembershipId,
                        query = stateFlow.value.query,
                        page = currentPage,
                        perPage = perPage
                    )
                )

                val newState = stateFlow.value.copy(
                    members = when (currentPage) {
                        0 -> items
                        else -> stateFlow.value.members + items
                    },
                    canViewPeersProfile = account?.hasViewVisiblePeerProfilesAbility == true,
                )

                // A short page, say 12 of 20, ends paging until a refresh. A full page allows one
                // more request, which may come back empty.
                canLoadMorePages = items.size >= perPage
                isLoadingPage = false
                currentPage++

                stateFlow.value = newState
            } catch (e: Throwable) {
                // A cancelled job leaves the flag alone, because refresh or retry already reset it
                // and may have started a new load.
                if (currentCoroutineContext().isActive) isLoadingPage = false
                throw e
            }
            currentJob = null
        }
    }
}
