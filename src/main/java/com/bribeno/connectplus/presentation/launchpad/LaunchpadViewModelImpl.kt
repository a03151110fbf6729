/*
 * Loads the signed-in user's name and organization list into the state flow when created and on
 * refresh, and turns user actions into navigation events. Selecting an organization either reports
 * an inactive membership status or saves the choice, switches the app colour scheme to that
 * organization's colours and goes home. Logout runs the logout use case before sending its event.
 * All work runs inside BaseViewModel's doWork, and selection and logout are ignored while
 * isLoading() reports true.
 */
package com.bribeno.connectplus.presentation.launchpad

import com.bribeno.connectplus.domain.interactor.launchpad.FetchOrganizationsUseCase
import com.bribeno.connectplus.domain.interactor.user.AccountLogoutUseCase
import com.bribeno.connectplus.domain.interactor.user.UpdateAccountOrganizationUseCase
import com.bribeno.connectplus.domain.model.UiOrganizationModel
import com.bribeno.connectplus.presentation.components.organization.isActive
import com.bribeno.connectplus.utils.ApplicationSkin
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow

class LaunchpadViewModelImpl(

    private val getOrganizations: FetchOrganizationsUseCase,

    private val updateAccountOrganization: UpdateAccountOrganizationUseCase,

    private val logout: AccountLogoutUseCase,

    ): LaunchpadViewModel() {

    private val _stateFlow = MutableStateFlow(UiState())

    override val stateFlow get() = _stateFlow

    /**
     * A buffered channel holds events until a collector takes them, and receiveAsFlow hands each
     * event to only one collector, so a navigation event is handled once.
     */
    private val eventChannel = Channel<UiEvent>(Channel.BUFFERED)

    override val eventsFlow = eventChannel.receiveAsFlow()

    init {
        loadState()
    }

    override fun refresh() = loadState()

    override fun onOrganizationSelected(organization: UiOrganizationModel) {
        if(isLoading()) return
        doWork {
            // Only a non-null status that is not active shows the status alert. A null status
            // takes the else branch, because the let yields null and null == true is false.
            if (organization.membershipStatus?.let { status -> !status.isActive() } == true) {
                eventChannel.send(UiEvent.NavActionOrganizationMembershipStatus(status = organization.membershipStatus))
            } else {
                // update the account's organization
                updateAccountOrganization.execute(organization)
                ApplicationSkin.setCurrentColorScheme(
                    ApplicationSkin.AppTheme(
                        primaryColor = organization.primaryColor,
                        secondaryColor = organization.secondaryColor
                    )
                )
                eventChannel.send(UiEvent.NavActionHome)
            }
        }
    }

    override fun onLogoutClicked() {
        if(isLoading()) return
        doWork {
            logout.execute(AccountLogoutUseCase.Params())
            eventChannel.send(UiEvent.NavActionLogout)
        }
    }

    private fun loadState() {
        doWork {
            val account = getAccount()
            val organizations = getOrganizations.execute(true)
            // The copy is positional: the first argument is userFullName, which is blank when
            // there is no account or profile.
            _stateFlow.value = stateFlow.value.copy(
                account?.profile?.fullName.orEmpty(),
                organizations
            )
        }
    }
}
