/*
 * Handles a loading flag: marks the loading event processed on the view model, then disables the
 * switch action and shows the progress bar while loading, reversing both otherwise.
 */
package com.bribeno.connectplus.presentation.notifications

import android.view.View

internal class NewNotificationFromOutsideOrganizationFragmentSubscribeUiClosure(
    private val viewModel: NewNotificationFromOutsideOrganizationViewModel,
    private val fragment: NewNotificationFromOutsideOrganizationFragment
) : suspend (Boolean) -> Unit {

    override suspend fun invoke(isLoading: Boolean) {
        viewModel.onLoadingEventProcessed()
        // Block the switch action while loading and show the progress indicator
        fragment.binding?.actionSwitch?.isEnabled = !isLoading
        // With a null binding, the safe calls skip both updates.
        fragment.binding?.progressBar?.visibility = if (isLoading) View.VISIBLE else View.GONE
    }
}
