/*
 * Fetches all phone numbers of one membership by wrapping the membership id in a request and
 * asking the membership repository, then returns them as domain models.
 */
package com.bribeno.connectplus.domain.interactor.phoneNumber

import com.bribeno.connectplus.data.model.request.GetMembershipPhoneNumbersRequest
import com.bribeno.connectplus.domain.interactor.CoroutineUseCase
import com.bribeno.connectplus.domain.model.PhoneNumberModel
import com.bribeno.connectplus.domain.repository.MembershipRepository
import timber.log.Timber

class GetMembershipPhoneNumbersUseCase constructor(
    private val repository: MembershipRepository
) : CoroutineUseCase<String, List<PhoneNumberModel>>() {
    override suspend fun execute(params: String): List<PhoneNumberModel> {
        Timber.tag("UseCase").i("Get membership phone numbers")

        val request = GetMembershipPhoneNumbersRequest(
            membershipId = params
        )

        // The repository's order is kept, and an empty result yields an empty list.
        return repository.getMembershipPhoneNumbers(request).map(PhoneNumberModel::invoke)
    }
}
