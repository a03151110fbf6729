/*
 * Colour of the dialog's extra button, used for its text and ripple.
 */
package com.bribeno.connectplus.presentation.customViews

enum class CustomAlertActionType {
    RED, GREEN
}
