/*
 * Fetches one page of memberships narrowed by optional groups, filter and query, and maps each
 * returned record to a MembershipModel built with the caller's myMembershipId.
 */
package com.bribeno.connectplus.domain.interactor.membership

import com.bribeno.connectplus.data.model.request.GetMembershipsRequest
import com.bribeno.connectplus.domain.interactor.CoroutineUseCase
import com.bribeno.connectplus.domain.model.MembershipModel
import com.bribeno.connectplus.domain.repository.MembershipRepository
import timber.log.Timber

class GetMembershipsUseCase(private val membershipRepository: MembershipRepository): CoroutineUseCase<GetMembershipsUseCase.Params, List<MembershipModel>>() {

    /**
     * Only page is required and every other field defaults to null; myMembershipId is used when
     * building the models and is not put into the request.
     */
    class Params(
        val myMembershipId: String? = null,
        val groups: List<String>? = null,
        val filter: String? = null,
        val query: String? = null,
        val page: Int,
        val perPage: Int? = null
    )

    override suspend fun execute(params: Params): List<MembershipModel> {
        /**
         * A null query is written into the log as 'null' inside the quotes.
         */
        Timber.tag("UseCase").i("Get memberships { query = '${params.query}', page = ${params.page} }")

        val results = membershipRepository.getMemberships(
            GetMembershipsRequest(
                groups = params.groups,
                filter = params.filter,
                query = params.query,
                page = params.page,
                perPage = params.perPage
            )
        )

        /**
         * Only the response's data list is used and everything else in the response is ignored, so
         * callers move to another page by passing a different page value.
         */
        return results.data.map { MembershipModel(it, params.myMembershipId) }
    }
}
