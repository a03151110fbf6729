/*
 * Loads one membership by id through a GetMembershipByIdRequest and builds a MembershipModel from
 * the result and the caller's own membership id.
 */
package com.bribeno.connectplus.domain.interactor.membership

import com.bribeno.connectplus.data.model.request.GetMembershipByIdRequest
import com.bribeno.connectplus.domain.interactor.CoroutineUseCase
import com.bribeno.connectplus.domain.model.MembershipModel
import com.bribeno.connectplus.domain.repository.MembershipRepository
import timber.log.Timber

class GetMembershipUseCase(private val membershipRepository: MembershipRepository): CoroutineUseCase<GetMembershipUseCase.Params, MembershipModel>() {

    /**
     * myMembershipId may be null, and it is not sent in the request; it is used only when building
     * the returned model.
     */
    class Params(val membershipId: String, val myMembershipId: String?)

    override suspend fun execute(params: Params): MembershipModel {
        Timber.tag("UseCase").i("Get membership")

        val request = GetMembershipByIdRequest(
            membershipId = params.membershipId
        )
        val membership = membershipRepository.getMembershipById(request)
        return MembershipModel(membership, params.myMembershipId)
    }
}
