/*
 * Animation choice for fragment changes: slide animations, or none at all.
 */
package com.bribeno.connectplus.mvvm

enum class ScreenTransactionType {
    SLIDE,
    FADE
}
