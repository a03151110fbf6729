/*
 * Declares two toolbar appearance constants, DEFAULT and LIGHT.
 */
package com.bribeno.connectplus.presentation.customViews

enum class ToolbarStyle {
    DEFAULT, LIGHT
}
