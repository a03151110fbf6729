/*
 * Collects membership groups from MembershipRepository one page at a time, using the
 * calendar-event flag and search query from Params. It starts at the requested page and keeps
 * requesting until the total page count in each response is reached. It then turns every API group
 * it gathered into a MembershipGroupModel.
 */
package com.bribeno.connectplus.domain.interactor.userGroups

import com.bribeno.connectplus.data.model.request.GetGroupsRequest
import com.bribeno.connectplus.data.model.response.ApiMembershipGroup
import com.bribeno.connectplus.domain.interactor.CoroutineUseCase
import com.bribeno.connectplus.domain.model.MembershipGroupModel
import com.bribeno.connectplus.domain.repository.MembershipRepository
import timber.log.Timber

class GetGroupsUseCase(private val membershipRepository: MembershipRepository) :
    CoroutineUseCase<GetGroupsUseCase.Params, List<MembershipGroupModel>>() {

    override suspend fun execute(params: Params): List<MembershipGroupModel> {
        Timber.tag("UseCase").i("Get membership groups { forCalendarEvents = ${params.forCalendarEvents} query = ${params.query} }")
        val membershipGroups = ArrayList<ApiMembershipGroup>()
        // Counting starts at 0 when no page is given. With total_pages 3, pages 0, 1 and 2 are
        // fetched, and the loop stops once currentPage becomes 3.
        var currentPage = params.page ?: 0

        // The body runs before the condition, so one request is always made, even when total_pages
        // is 0.
        do {
            val response = membershipRepository.getGroups(
                GetGroupsRequest(
                    params.forCalendarEvents,
                    query = params.query,
                    page = currentPage,
                    perPage = params.perPage ?: 50
                )
            )
            membershipGroups.addAll(response.data)
            currentPage++
        } while (response.meta.pagination.total_pages > currentPage)


        return membershipGroups.map { MembershipGroupModel(it) }
    }

    class Params(
        val forCalendarEvents: Boolean? = null,
        val query: String? = null,
        val page: Int? = null,
        val perPage: Int? = null
    )
}
