/*
 * Defines the launchpad screen's contract: a state flow that carries the user's full name and
 * organization list, a separate one-way event flow for navigation, and the actions that refresh
 * the data, select an organization or log out. Views read the state, collect the events and call
 * the actions.
 */
package com.bribeno.connectplus.presentation.launchpad

import com.bribeno.connectplus.domain.model.OrganizationMembershipStatus
import com.bribeno.connectplus.domain.model.UiOrganizationModel
import com.bribeno.connectplus.presentation.base.BaseViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

abstract class LaunchpadViewModel: BaseViewModel() {

    abstract val stateFlow: StateFlow<UiState>

    abstract val eventsFlow: Flow<UiEvent>

    abstract fun refresh()

    abstract fun onOrganizationSelected(organization: UiOrganizationModel)

    abstract fun onLogoutClicked()

    data class UiState(val userFullName: String = "", val organizations: List<UiOrganizationModel> = emptyList())

    sealed class UiEvent {

        object NavActionHome : UiEvent()

        object NavActionLogout : UiEvent()

        class NavActionOrganizationMembershipStatus(val status: OrganizationMembershipStatus) : UiEvent()
    }
}
