/*
 * Sends the user's four push-notification toggles to the server, then mirrors the server's answer
 * into the stored account. Each stored flag takes the response value and falls back to the
 * requested value when the response leaves it out. The account is saved only after the network
 * call returns.
 */
package com.bribeno.connectplus.domain.interactor.user

import com.bribeno.connectplus.data.model.request.PutPushNotificationsSettingsRequest
import com.bribeno.connectplus.data.model.response.ApiPushNotificationsSettings
import com.bribeno.connectplus.domain.interactor.CoroutineUseCase
import com.bribeno.connectplus.domain.model.NepAccount
import com.bribeno.connectplus.domain.repository.AccountRepository

import timber.log.Timber

/**
 *
 * Use case to update notification settings
 *
 */
class UpdateNotificationSettingsUseCase(
    private val accountRepository: AccountRepository
) : CoroutineUseCase<NepAccount.NotificationSettings, Unit>() {
    override suspend fun execute(params: NepAccount.NotificationSettings) {
        Timber.tag("UseCase").i("Updating notification settings")
        val request = with(params) {
            // Maps generalEnabled to the body's enabled flag and maps directEnabled,
            // criticalEnabled and calendarEnabled to the three type flags.
            PutPushNotificationsSettingsRequest(
                ApiPushNotificationsSettings(
                    push_notifications = ApiPushNotificationsSettings.Body(
                        enabled = generalEnabled,
                        types = ApiPushNotificationsSettings.Types(
                            direct = directEnabled,
                            critical_incident = criticalEnabled,
                            calendar = calendarEnabled
                        )
                    )
                )
            )
        }
        // If this call throws, execution stops and the stored account is not touched.
        val response = accountRepository.updatePNSettings(request)
        // account() must be non-null, or a NullPointerException is thrown after the server has
        // already been updated. For example, if the response has a null calendar flag and
        // params.calendarEnabled is true, the stored calendar flag becomes true.
        val account = with(accountRepository.account()!!) {
            copy(
                notification_settings_general = response.push_notifications?.enabled
                    ?: params.generalEnabled,
                notification_settings_direct = response.push_notifications?.types?.direct
                    ?: params.directEnabled,
                notification_settings_critical = response.push_notifications?.types?.critical_incident
                    ?: params.criticalEnabled,
                notification_settings_calendar = response.push_notifications?.types?.calendar
                    ?: params.calendarEnabled
            )
        }
        accountRepository.update(account)
    }
}
