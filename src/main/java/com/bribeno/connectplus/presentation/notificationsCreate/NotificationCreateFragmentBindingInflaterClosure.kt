/*
 * Supplies the notification-create fragment's view binding as a reusable function object that
 * inflates through FragmentNotificationCreateBinding.inflate.
 */
package com.bribeno.connectplus.presentation.notificationsCreate

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bribeno.connectplus.databinding.FragmentNotificationCreateBinding

internal object NotificationCreateFragmentBindingInflaterClosure : (
    LayoutInflater,
    ViewGroup?,
    Boolean,
) -> FragmentNotificationCreateBinding {

    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): FragmentNotificationCreateBinding {
        // All three arguments pass straight through; attachToParent decides whether the inflated
        // root is added to parent.
        return FragmentNotificationCreateBinding.inflate(inflater, parent, attachToParent)
    }

}
