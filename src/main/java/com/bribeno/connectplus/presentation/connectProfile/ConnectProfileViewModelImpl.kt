/*
 * Keeps the account in a MutableStateFlow and sends navigation and avatar events through a
 * buffered channel exposed as a flow. Construction runs loadState, which stores the account once
 * getAccount returns one. Avatar and deactivation calls run through doWork and are ignored while
 * _loadingFlow is true.
 */
package com.bribeno.connectplus.presentation.connectProfile

import android.net.Uri
import com.bribeno.connectplus.domain.interactor.user.DeactivateAccountUseCase
import com.bribeno.connectplus.domain.interactor.user.UpdateProfileAvatarUseCase
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow

class ConnectProfileViewModelImpl(
    private val updateProfileAvatar: UpdateProfileAvatarUseCase,
    private val deactivateAccount: DeactivateAccountUseCase,
) : ConnectProfileViewModel() {

    /**
     * With BUFFERED, send returns without a collector until the buffer fills, and receiveAsFlow
     * hands each event to just one collector.
     */
    private val eventChannel: Channel<Event> = Channel(Channel.BUFFERED)

    override val eventsFlow = eventChannel.receiveAsFlow()
    override val stateFlow = MutableStateFlow(UiState())

    init {
        loadState()
    }

    override fun onMenuItemClicked(id: String) {
        // "1" is the menu entry that opens the user's organization profile
        if (id == "1") {
            // If the account, its organization or myMembershipId is null, no event is sent.
            doWork {
                getAccount()
                    ?.organization
                    ?.myMembershipId
                    ?.let {
                        eventChannel.send(Event.NavToOrganizationProfile(it))
                    }
            }
        }
    }

    override fun updateAvatar(imageUri: Uri) {
        if (_loadingFlow.value == true) return

        doWork {
            val (avatarThumbUrl, avatarUrl) = updateProfileAvatar.execute(
                UpdateProfileAvatarUseCase.Params(
                    imageUri = imageUri
                )
            )
            val state = stateFlow.value
            val account = state.account
            // With no loaded account the state is left unchanged, yet AvatarUpdated is still sent;
            // a null profile stays null, so the new URLs are dropped.
            if (account != null) {
                stateFlow.value = state.copy(
                    account = account.copy(
                        profile = account.profile?.copy(
                            avatarLargeUrl = avatarUrl,
                            avatarSmallUrl = avatarThumbUrl,
                        )
                    )
                )
            }
            eventChannel.send(Event.AvatarUpdated)
        }
    }

    override fun deactivateAccount() {
        if (_loadingFlow.value == true) return
        doWork {
            deactivateAccount.execute(Unit)
        }
    }

    private fun loadState() {
        doWork {
            // A null account returns early, leaving UiState with its default null account.
            val account = getAccount() ?: return@doWork

            stateFlow.value = stateFlow.value.copy(
                account = account
            )
        }
    }
}
