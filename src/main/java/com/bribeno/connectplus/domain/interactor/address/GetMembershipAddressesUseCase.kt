/*
 * Fetches the addresses for the given string parameter from MembershipRepository and turns each
 * one into an AddressModel. Each model keeps the raw fields and adds a list of localized label and
 * value rows for display. The repository call is suspending, and the mapping then runs in memory.
 */
package com.bribeno.connectplus.domain.interactor.address

import com.bribeno.connectplus.R
import com.bribeno.connectplus.appContext
import com.bribeno.connectplus.data.model.request.GetMembershipAddressesRequest
import com.bribeno.connectplus.domain.interactor.CoroutineUseCase
import com.bribeno.connectplus.domain.model.AddressModel
import com.bribeno.connectplus.domain.model.InfoModel
import com.bribeno.connectplus.domain.repository.MembershipRepository

import timber.log.Timber

class GetMembershipAddressesUseCase (
    private val repository: MembershipRepository
) : CoroutineUseCase<String, List<AddressModel>>() {

    override suspend fun execute(params: String): List<AddressModel> {
        Timber.tag("UseCase").i("Get membership addresses")
        // The string is wrapped as given, with no validation, so an empty string is passed on
        // unchanged.
        val request = GetMembershipAddressesRequest(params)
        val addressesData = repository.getMembershipAddresses(request)
        // The output keeps the repository's order and size one to one, and an empty result gives
        // an empty list.
        return addressesData.map {
            // Rows come in a fixed order: type, two street lines, city, state (taken from region)
            // and zip. Only "Mailing" and "Billing" are translated, and any other type is shown as
            // it is.
            val addressKeyValue = listOf(
                InfoModel(appContext.getString(R.string.address_type), when (it.type) {
                    "Mailing" -> appContext.getString(R.string.hint_mailling)
                    "Billing" -> appContext.getString(R.string.hint_billing)
                    else -> it.type
                }),
                InfoModel(appContext.getString(R.string.street_address_1), it.address_line_1),
                InfoModel(appContext.getString(R.string.street_address_2), it.address_line_2),
                InfoModel(appContext.getString(R.string.city), it.city),
                InfoModel(appContext.getString(R.string.state), it.region),
                InfoModel(appContext.getString(R.string.zip), it.postal_code)
            )
            // The model keeps country even though no display row above shows it.
            AddressModel(it.id, it.address_line_1, it.address_line_2, it.city, it.country, it.postal_code, it.region, it.type, addressKeyValue)
        }
    }
}
