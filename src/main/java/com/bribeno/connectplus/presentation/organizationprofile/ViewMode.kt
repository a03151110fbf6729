/*
 * Two view modes, normal and admin, each carrying a title.
 */
package com.bribeno.connectplus.presentation.organizationprofile

sealed class ViewMode(val title: String) {

    class NORMAL(title: String) : ViewMode(title)

    class ADMIN(title: String) : ViewMode(title)
}
