/*
 * Builds the address screen's state. The base class calls makeState with the current state,
 * account and membership, and this class fills in the addresses fetched for the membership id it
 * was constructed with.
 */
package com.bribeno.connectplus.presentation.addresses

import com.bribeno.connectplus.domain.interactor.address.GetMembershipAddressesUseCase
import com.bribeno.connectplus.domain.interactor.membership.GetMembershipUseCase
import com.bribeno.connectplus.domain.model.MembershipModel
import com.bribeno.connectplus.domain.model.NepAccount

class AddressesViewModelImpl(
    override val getMembership: GetMembershipUseCase,
    private val getAddresses: GetMembershipAddressesUseCase,
    override val membershipId: String,
) : AddressesViewModel() {
    override suspend fun makeState(
        currentState: UiState,
        account: NepAccount,
        membership: MembershipModel
    ): UiState {
        // Only addresses changes, and the account and membership arguments go unused here.
        return currentState.copy(
            addresses = getAddresses.execute(membershipId),
        )
    }
}
