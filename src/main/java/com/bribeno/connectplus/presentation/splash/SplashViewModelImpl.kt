/*
 * Resolves the login status once, at creation. It syncs the account, maps the account to a
 * LoginStatus, and publishes that status no sooner than MIN_LOADING ms after the start. A missing
 * token means not logged in, split by whether login info exists. A token with an organization also
 * applies that organization's colours to the app skin.
 */
package com.bribeno.connectplus.presentation.splash

import com.bribeno.connectplus.domain.interactor.user.SyncAccountUseCase
import com.bribeno.connectplus.domain.model.NepAccount
import com.bribeno.connectplus.utils.ApplicationSkin
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow

class SplashViewModelImpl(
    private val syncAccount: SyncAccountUseCase,
) : SplashViewModel() {

    override val stateFlow = MutableStateFlow(LoginStatus.INITIAL)

    init {
        loadState()
    }

    private fun loadState() {
        doWork {
            val startTime = System.currentTimeMillis()
            val status = try {
                syncAccount.execute(Unit)
                makeState(getAccount())
            } catch (e: Throwable) {
                makeState(null)
            }
            // Keep the splash screen visible for at least MIN_LOADING ms
            val remaining = MIN_LOADING - (System.currentTimeMillis() - startTime)
            if (remaining > 0L) {
                delay(remaining)
            }
            stateFlow.value = status
        }
    }

    private fun makeState(account: NepAccount?): LoginStatus {
        when {
            account?.token == null -> {
                return if (account?.loginInfo != null) {
                    LoginStatus.NOT_LOGGED_AUTH_CODE_SENT
                } else {
                    LoginStatus.NOT_LOGGED
                }
            }

            account.organization != null -> {
                val organization = account.organization
                // The scheme is set before LOGGED is published, so the next screen already has the
                // organization's colours.
                ApplicationSkin.setCurrentColorScheme(
                    ApplicationSkin.AppTheme(
                        primaryColor = organization.primaryColor,
                        secondaryColor = organization.secondaryColor,
                    ),
                )
                return LoginStatus.LOGGED
            }

            else -> return LoginStatus.LOGGED_ORGANIZATION_NOT_PAIRED
        }
    }

    companion object {
        private const val MIN_LOADING = 1500L
    }
}
