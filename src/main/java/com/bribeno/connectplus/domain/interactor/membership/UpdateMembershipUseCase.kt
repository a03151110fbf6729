/*
 * Sends edits to a membership as a PUT request built from a MembershipModel, and returns the
 * membership sent back by the repository as a new model. First name, last name and email must be
 * present, while the email visibility and email communication flags are copied unchecked. isMe in
 * the result comes from the input model, not from the response.
 */
package com.bribeno.connectplus.domain.interactor.membership

import com.bribeno.connectplus.data.model.request.PutMembershipBody
import com.bribeno.connectplus.data.model.request.PutMembershipRequest
import com.bribeno.connectplus.domain.interactor.CoroutineUseCase
import com.bribeno.connectplus.domain.model.MembershipModel
import com.bribeno.connectplus.domain.repository.MembershipRepository
import timber.log.Timber

class UpdateMembershipUseCase(private val membershipRepository: MembershipRepository): CoroutineUseCase<UpdateMembershipUseCase.Params, MembershipModel>() {

    class Params(val membershipId: String, val membership: MembershipModel)

    override suspend fun execute(params: Params): MembershipModel {
        Timber.tag("UseCase").i("Update membership")

        val membership = membershipRepository.updateMembership(
            PutMembershipRequest(
                id = params.membershipId,
                body = PutMembershipBody(
                    firstName = params.membership.firstName
                        ?: throw IllegalArgumentException("The first name field is required."),
                    lastName = params.membership.lastName
                        ?: throw IllegalArgumentException("The last name field is required."),
                    email = params.membership.email
                        ?: throw IllegalArgumentException("The email field is required."),
                    emailIsVisible = params.membership.emailIsVisible,
                    acceptsEmailCommunications = params.membership.acceptsEmailCommunications
                )
            )
        )

        /**
         * The response is turned into a model without a myMembershipId, then copy sets isMe to the
         * value from the input model.
         */
        return MembershipModel(membership)
            .copy(
                isMe = params.membership.isMe
            )
    }
}
