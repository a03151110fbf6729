/*
 * Callback that opens a menu entry identified by an integer id.
 */
package com.bribeno.connectplus.presentation.main

interface MenuCallback {
    fun openMenuEntry(menuItemId: Int)
}
