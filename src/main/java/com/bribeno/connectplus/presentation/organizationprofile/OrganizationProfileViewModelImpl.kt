package com.bribeno.connectplus.presentation.organizationprofile

import com.bribeno.connectplus.domain.interactor.membership.GetMembershipUseCase
import com.bribeno.connectplus.domain.interactor.notifications.ReadNotificationUseCase
import com.bribeno.connectplus.domain.model.MembershipModel
import com.bribeno.connectplus.domain.model.NepAccount

class OrganizationProfileViewModelImpl(
    override val getMembership: GetMembershipUseCase,
    private val readNotification: ReadNotificationUseCase,
    override val membershipId: String,
    override val notificationId: String?
) : OrganizationProfileViewModel() {

    override suspend fun makeState(
        currentState: BaseOrganizationProfileViewModel.UiState,
        account: NepAccount,
        membership: MembershipModel
    ) = currentState.copy(
        menu = OrganizationMenuItem.values().filter { it !== OrganizationMenuItem.NOTIFICATION_SETTINGS || membership.isMe },
        hasReadNotification = readNotification() ?: false
    )

    // true when there is a notification that is not yet marked as read, null otherwise
    private fun readNotification(): Boolean? = notificationId?.takeIf {
        _stateFlow.value.hasReadNotification.not()
    }?.let { true }

}
