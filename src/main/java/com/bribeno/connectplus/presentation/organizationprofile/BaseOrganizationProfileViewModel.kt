/*
 * Loads one membership and holds the shared state for that membership's profile screens, the hub
 * and its entries. Construction starts refresh. Inside doWork, refresh gets the account and
 * fetches the membership through getMembership, stores it in _membership, sets the common header
 * fields on a copy of the current UiState, and passes that copy to the subclass's makeState.
 * Whatever makeState returns becomes the new state. Screens read stateFlow for state and
 * eventsFlow for one-off events, and subclasses push events through notifyProfileUpdated.
 */
package com.bribeno.connectplus.presentation.organizationprofile

import com.bribeno.connectplus.domain.interactor.membership.GetMembershipUseCase
import com.bribeno.connectplus.domain.model.AddressModel
import com.bribeno.connectplus.domain.model.ContactInfoModel
import com.bribeno.connectplus.domain.model.EmergencyContactModel
import com.bribeno.connectplus.domain.model.MembershipGroupModel
import com.bribeno.connectplus.domain.model.MembershipModel
import com.bribeno.connectplus.domain.model.NepAccount
import com.bribeno.connectplus.presentation.base.BaseViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Base of the screens of one membership's profile (the hub and its entries): loads the membership,
 * then lets each screen add its own part of the state in [makeState].
 */
abstract class BaseOrganizationProfileViewModel : BaseViewModel() {

    /**
     * One state type serves every profile screen. Each screen fills only the fields it needs in
     * makeState. Because refresh starts from a copy of the current value, fields a screen does not
     * touch keep their earlier values or their defaults.
     */
    data class UiState(
        val title: String = "",
        val isMe: Boolean = false,
        val organizationName: String = "",
        val menu: List<OrganizationMenuItem> = emptyList(),
        val hasReadNotification: Boolean = false,
        val contactInfos: List<ContactInfoModel> = emptyList(),
        val addresses: List<AddressModel> = emptyList(),
        val emergencyContacts: List<EmergencyContactModel> = emptyList(),
        val userGroups: List<MembershipGroupModel> = emptyList(),
    )

    sealed class UiEvent {
        /**
         * The only event there is, sent by notifyProfileUpdated so a screen can react once after
         * the profile changes.
         */
        object ProfileUpdated : UiEvent()
    }

    protected abstract val getMembership: GetMembershipUseCase

    /**
     * The membership to show. It is read again on every refresh, so each call to the use case uses
     * its current value.
     */
    abstract val membershipId: String

    /**
     * Protected so subclasses can write to the state themselves outside refresh. Other classes see
     * only the read-only stateFlow.
     */
    protected val _stateFlow = MutableStateFlow(UiState())
    val stateFlow: StateFlow<UiState>
        get() = _stateFlow

    /**
     * With a BUFFERED channel, events sent while no one collects wait in the buffer, and send
     * suspends only once the buffer is full. receiveAsFlow hands each event to just one collector,
     * even when several collect.
     */
    private val eventChannel = Channel<UiEvent>(Channel.BUFFERED)
    val eventsFlow: Flow<UiEvent> = eventChannel.receiveAsFlow()

    /**
     * The membership last loaded
     */
    protected var _membership: MembershipModel? = null

    init {
        // The membership loads as soon as the view model is created. Calling refresh again reloads
        // it and rebuilds the state the same way.
        refresh()
    }

    /**
     * Receives the state with title, isMe and organizationName already set for this membership,
     * plus the loaded account and membership. It must return the complete new state.
     */
    protected abstract suspend fun makeState(
        currentState: UiState,
        account: NepAccount,
        membership: MembershipModel
    ): UiState

    fun refresh() {
        doWork {
            // With no account, nothing changes: neither _membership nor the state is touched.
            val account = getAccount() ?: return@doWork
            // myMembershipId is null when the account has no organization.
            val membership = getMembership.execute(
                GetMembershipUseCase.Params(
                    membershipId = membershipId,
                    myMembershipId = account.organization?.myMembershipId
                )
            )
            // Stored before makeState runs, so it holds the fetched membership even when makeState
            // does not finish.
            _membership = membership

            // The title falls back only when fullName is null. For example, firstName "Ann" and
            // lastName null give "Ann", both null give "", and an empty fullName is kept as it is.
            _stateFlow.value = makeState(
                _stateFlow.value.copy(
                    title = membership.fullName
                        ?: listOfNotNull(membership.firstName, membership.lastName).joinToString(" "),
                    isMe = membership.isMe,
                    organizationName = account.organization?.name ?: "",
                ),
                account,
                membership
            )
        }
    }

    /**
     * Suspending because send waits when the channel buffer is full.
     */
    protected suspend fun notifyProfileUpdated() {
        eventChannel.send(UiEvent.ProfileUpdated)
    }
}
