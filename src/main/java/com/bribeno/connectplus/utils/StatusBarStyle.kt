package com.bribeno.connectplus.utils

/**
 * Status bar content style: LIGHT draws dark icons for a light status bar, DARK keeps the light icons.
 */
enum class StatusBarStyle {
    LIGHT,
    DARK
}
