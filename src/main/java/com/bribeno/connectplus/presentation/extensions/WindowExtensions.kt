/*
 * Turns FLAG_SECURE on or off for a window, which controls screenshots and screen recording.
 */
package com.bribeno.connectplus.presentation.extensions

import android.view.Window
import android.view.WindowManager.LayoutParams.FLAG_SECURE

fun Window.setScreenCaptureEnabled(enabled: Boolean) {
    if (enabled) {
        // With FLAG_SECURE as the mask, the inverted value clears just that bit.
        setFlags(FLAG_SECURE.inv(), FLAG_SECURE)
    } else {
        setFlags(FLAG_SECURE, FLAG_SECURE)
    }
}
