package com.bribeno.connectplus.presentation.customViews

/**
 * Single callback for alert action clicks.
 */
interface OnAlertActionListener {
    /**
     * Callback triggered when an action in the alert dialog is clicked.
     *
     * @param action The [CustomAlertAction] representing the clicked action.
     */
    fun onAlertActionClicked(action: CustomAlertAction)
}
