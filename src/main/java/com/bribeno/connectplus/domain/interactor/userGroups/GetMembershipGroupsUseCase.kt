/*
 * Gathers the groups of a single membership by paging through MembershipRepository. Each page is
 * requested with the membership id and a page size that defaults to 50. The results from every
 * page are merged and mapped into MembershipGroupModel objects.
 */
package com.bribeno.connectplus.domain.interactor.userGroups

import com.bribeno.connectplus.data.model.request.GetMembershipGroupsRequest
import com.bribeno.connectplus.data.model.response.ApiMembershipGroup
import com.bribeno.connectplus.domain.interactor.CoroutineUseCase
import com.bribeno.connectplus.domain.model.MembershipGroupModel
import com.bribeno.connectplus.domain.repository.MembershipRepository
import timber.log.Timber

class GetMembershipGroupsUseCase(private val membershipRepository: MembershipRepository) :
    CoroutineUseCase<GetMembershipGroupsUseCase.Params, List<MembershipGroupModel>>() {

    override suspend fun execute(params: Params): List<MembershipGroupModel> {
        Timber.tag("UseCase").i("Get membership groups")
        val membershipGroups = ArrayList<ApiMembershipGroup>()
        // This uses the same paging as the calendar group lookup: a start page of 2 with
        // total_pages 4 fetches pages 2 and 3.
        var currentPage = params.page ?: 0

        do {
            val response = membershipRepository.getMembershipGroups(
                GetMembershipGroupsRequest(
                    params.membershipId,
                    currentPage,
                    params.perPage ?: 50
                )
            )
            membershipGroups.addAll(response.data)
            // The counter is raised before the condition is checked, so the check asks whether a
            // page after the one just fetched exists.
            currentPage++
        } while (response.meta.pagination.total_pages > currentPage)


        return membershipGroups.map { MembershipGroupModel(it) }
    }

    class Params(
        val membershipId: String,
        val page: Int? = null,
        val perPage: Int? = null
    )
}
