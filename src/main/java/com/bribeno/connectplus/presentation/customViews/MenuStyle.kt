/*
 * Selects between the two menu styles, DEFAULT and LIGHT.
 */
package com.bribeno.connectplus.presentation.customViews

enum class MenuStyle {
    DEFAULT, LIGHT
}
