/*
 * Builds the emergency contacts state on top of the shared organization profile view model.
 * makeState receives the current state, account and membership, fetches the contacts for
 * membershipId, and returns a copy with only emergencyContacts replaced; account and membership
 * are not used here.
 */
package com.bribeno.connectplus.presentation.emergencyContacts

import com.bribeno.connectplus.domain.interactor.emergencyContact.GetMembershipEmergencyContactsUseCase
import com.bribeno.connectplus.domain.interactor.membership.GetMembershipUseCase
import com.bribeno.connectplus.domain.model.MembershipModel
import com.bribeno.connectplus.domain.model.NepAccount
import com.bribeno.connectplus.presentation.organizationprofile.BaseOrganizationProfileViewModel

class EmergencyContactsViewModelImpl(
    override val getMembership: GetMembershipUseCase,
    private val getEmergencyContacts: GetMembershipEmergencyContactsUseCase,
    override val membershipId: String,
) : EmergencyContactsViewModel() {
    override suspend fun makeState(
        currentState: BaseOrganizationProfileViewModel.UiState,
        account: NepAccount,
        membership: MembershipModel
    ): BaseOrganizationProfileViewModel.UiState {
        // A failing fetch is not caught here and leaves makeState unchanged.
        val emergencyContacts = getEmergencyContacts.execute(membershipId)
        return currentState.copy(
            emergencyContacts = emergencyContacts,
        )
    }
}
