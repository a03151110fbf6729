/*
 * Loads the account once at construction, works out which menu entries the user may see, and
 * publishes them through stateFlow with the organization name and logo. Logout runs the logout use
 * case and then emits a navigation event through a buffered channel.
 */
package com.bribeno.connectplus.presentation.menu

import com.bribeno.connectplus.domain.interactor.managedPages.ManagedPagesUseCase
import com.bribeno.connectplus.domain.interactor.user.AccountLogoutUseCase
import com.bribeno.connectplus.domain.model.ManagedPageModel
import com.bribeno.connectplus.presentation.common.image.ImageLoadable
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow

class MenuViewModelImpl(
    private val getManagedPages: ManagedPagesUseCase,
    private val logout: AccountLogoutUseCase
): MenuViewModel() {

    override val stateFlow: MutableStateFlow<UiState> = MutableStateFlow(UiState())

    /**
     * The buffered channel holds events sent while nothing collects, and receiveAsFlow delivers
     * each event to only one collector.
     */
    private val eventChannel = Channel<UiEvent>(Channel.BUFFERED)
    override val eventsFlow: Flow<UiEvent> = eventChannel.receiveAsFlow()

    init {
        loadState()
    }

    override fun onLogoutClicked() {
        doWork {
            logout.execute(AccountLogoutUseCase.Params())
            // The event is sent only after logout returns, so if logout throws, no navigation
            // happens.
            eventChannel.send(UiEvent.NavActionLogout)
        }
    }

    private fun loadState() {

        doWork {

            val account = getAccount()
            val organization = account?.organization
            // Managed pages are fetched only when the organization enables them. A failed fetch
            // becomes null, and the menu then just lacks those pages.
            val managedPages = if(organization?.managedPagesEnabled == true)
                runCatching { getManagedPages.execute(Unit) }.getOrNull() else null

            // Any one condition is enough. For example, an organization admin still sees Members
            // when profile sharing is off.
            val displayMembersItem = organization?.profileSharingEnabled == true || // Profile sharing enabled for the organization
                    account?.hasOrganizationAdminRole == true || // Organization admin
                    account?.hasSuperAdminRole == true //This is superadmin level permission

            stateFlow.value = stateFlow.value.copy(
                organizationName = organization?.name ?: "",
                organizationLogo = organization?.logoUrl?.let { ImageLoadable.Url(it) },
                menu = buildMenu(
                    displayMembersItem,
                    managedPages ?: emptyList()
                )
            )
        }
    }

    private fun buildMenu(displayMembersItem: Boolean, managedPages: List<ManagedPageModel>): List<MenuItemModel> {

        // The order is the fixed entries, then the managed pages, then Account and Logout last.
        // With Members and two pages the menu has 11 items, and with neither it has 8.
        return listOfNotNull(
            MenuItemModel.Dashboard,
            MenuItemModel.Notifications,
            MenuItemModel.Blog,
            MenuItemModel.Calendar,

            if(displayMembersItem) MenuItemModel.Members else null,

            MenuItemModel.Resources,
            MenuItemModel.Documents
        ) + managedPages.map { MenuItemModel.ManagedPage(it) } + listOf(
            MenuItemModel.Account,
            MenuItemModel.Logout
        )
    }

}
