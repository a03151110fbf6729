/*
 * Handles an error: marks the error event processed on the view model, then shows an alert titled
 * Error.
 */
package com.bribeno.connectplus.presentation.notifications

import com.bribeno.connectplus.utils.alert

internal class NewNotificationFromOutsideOrganizationFragmentSubscribeUiClosure2(
    private val viewModel: NewNotificationFromOutsideOrganizationViewModel,
    private val fragment: NewNotificationFromOutsideOrganizationFragment
) : suspend (Throwable) -> Unit {

    override suspend fun invoke(error: Throwable) {
        viewModel.onErrorEventProcessed()
        // A null message gives an empty alert body.
        fragment.alert("Error", error.message.orEmpty())
    }
}
