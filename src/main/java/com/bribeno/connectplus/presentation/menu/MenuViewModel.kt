/*
 * Declares the menu screen contract: a state stream with the organization header and the menu
 * entries, a one-shot navigation event stream, and a logout action.
 */
package com.bribeno.connectplus.presentation.menu

import com.bribeno.connectplus.presentation.base.BaseViewModel
import com.bribeno.connectplus.presentation.common.image.ImageLoadable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

abstract class MenuViewModel: BaseViewModel() {

    abstract val eventsFlow: Flow<UiEvent>
    abstract val stateFlow: StateFlow<UiState>

    /**
     * The defaults give an empty name, no logo and no entries until the menu is loaded.
     */
    data class UiState(
        val organizationName: String = "",
        val organizationLogo: ImageLoadable? = null,
        val menu: List<MenuItemModel> = emptyList()
    )

    sealed class UiEvent {

        object NavActionLogout: UiEvent()
    }

    abstract fun onLogoutClicked()
}
