/*
 * Builds the user-groups part of an organization profile screen state: makeState receives the
 * current state with the account and membership, fetches the groups for the membership id given at
 * construction, and returns a copy of the state with only userGroups replaced.
 */
package com.bribeno.connectplus.presentation.usergroups

import com.bribeno.connectplus.domain.interactor.membership.GetMembershipUseCase
import com.bribeno.connectplus.domain.interactor.userGroups.GetMembershipGroupsUseCase
import com.bribeno.connectplus.domain.model.MembershipModel
import com.bribeno.connectplus.domain.model.NepAccount
import com.bribeno.connectplus.presentation.organizationprofile.BaseOrganizationProfileViewModel

class UserGroupsViewModelImpl(
        override val getMembership: GetMembershipUseCase,
        private val getMembershipGroups: GetMembershipGroupsUseCase,
        override val membershipId: String
) : UserGroupsViewModel() {

    override suspend fun makeState(
            currentState: BaseOrganizationProfileViewModel.UiState,
            account: NepAccount,
            membership: MembershipModel
    ): BaseOrganizationProfileViewModel.UiState {
        val params = GetMembershipGroupsUseCase.Params(membershipId)
        // This call suspends until the use case returns, and any exception it throws propagates to
        // the caller of makeState, so no new state is produced.
        val groups = getMembershipGroups.execute(params)

        return currentState.copy(
                userGroups = groups
        )
    }

}
