/*
 * Updates one phone number of a membership. The domain model in the parameters is flattened into a
 * request body with snake_case fields and sent through the membership repository. The repository's
 * reply is then turned back into a domain model.
 */
package com.bribeno.connectplus.domain.interactor.phoneNumber

import com.bribeno.connectplus.data.model.request.PutMembershipPhoneNumberBody
import com.bribeno.connectplus.data.model.request.PutMembershipPhoneNumberRequest
import com.bribeno.connectplus.domain.interactor.CoroutineUseCase
import com.bribeno.connectplus.domain.model.PhoneNumberModel
import com.bribeno.connectplus.domain.repository.MembershipRepository
import timber.log.Timber

class UpdateMembershipPhoneNumberUseCase constructor(
    private val repository: MembershipRepository
) : CoroutineUseCase<UpdateMembershipPhoneNumberUseCase.Params, PhoneNumberModel>() {
    override suspend fun execute(params: Params): PhoneNumberModel {
        Timber.tag("UseCase").i("Update membership phone number")
        // The two ids pick which record changes. Every body field is copied from the given model,
        // so the whole number is sent each time, not just the fields that changed.
        val request = PutMembershipPhoneNumberRequest(
            membershipId = params.membershipId,
            phoneNumberId = params.phoneNumberId,
            body = PutMembershipPhoneNumberBody(
                phone_number = params.phoneNumber.number,
                phone_number_country = params.phoneNumber.country,
                recieves_sms = params.phoneNumber.acceptsTextMessages,
                is_visible = params.phoneNumber.isVisible,
                type = params.phoneNumber.type
            )
        )
        return PhoneNumberModel(repository.updateMembershipPhoneNumber(request))
    }

    class Params(
        val membershipId: String,
        val phoneNumberId: String,
        val phoneNumber: PhoneNumberModel
    )
}
