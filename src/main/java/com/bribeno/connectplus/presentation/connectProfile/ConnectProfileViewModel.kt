/*
 * Defines the contract for the profile screen: an event flow for navigation and avatar updates, a
 * state flow holding the account, and actions for menu clicks, avatar upload and account
 * deactivation.
 */
package com.bribeno.connectplus.presentation.connectProfile

import android.net.Uri
import com.bribeno.connectplus.domain.model.NepAccount
import com.bribeno.connectplus.presentation.base.BaseViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

abstract class ConnectProfileViewModel : BaseViewModel() {

    sealed class Event {
        class NavToOrganizationProfile(val membershipId: String) : Event()
        object AvatarUpdated : Event()
    }

    data class UiState(
        val account: NepAccount? = null
    )

    abstract val eventsFlow: Flow<Event>
    abstract val stateFlow: StateFlow<UiState>

    /**
     * Plain mutable property that starts as an empty string.
     */
    var tempImagePath: String = ""

    abstract fun onMenuItemClicked(id: String)
    abstract fun updateAvatar(imageUri: Uri)
    abstract fun deactivateAccount()
}
