/*
 * Contract the splash screen observes: a state flow carrying one LoginStatus, which the
 * implementation starts at INITIAL.
 */
package com.bribeno.connectplus.presentation.splash

import com.bribeno.connectplus.presentation.base.BaseViewModel
import kotlinx.coroutines.flow.StateFlow

abstract class SplashViewModel : BaseViewModel() {

    abstract val stateFlow: StateFlow<LoginStatus>

    enum class LoginStatus {
        INITIAL,
        LOGGED,
        LOGGED_ORGANIZATION_NOT_PAIRED,
        NOT_LOGGED_AUTH_CODE_SENT,
        NOT_LOGGED,
    }
}
