/*
 * Builds each profile state from the loaded membership and marks the originating notification read
 * at most once. Notification settings is hidden unless the membership belongs to the current user.
 */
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
        hasReadNotification = readNotification() ?: currentState.hasReadNotification
    )

    // marks the notification as read: true once it is, null when there is none or it already was
    private suspend fun readNotification(): Boolean? = notificationId?.takeIf {
        // Once the state says the notification was read, takeIf gives null and execute is skipped.
        // For example, the first state with an id calls execute and sets the flag to true, and
        // later states keep that flag.
        _stateFlow.value.hasReadNotification.not()
    }?.let { readNotification.execute(it); true }

}
