/*
 * Wraps the view binding's inflate call in a singleton function value that can be passed wherever
 * a binding factory is expected.
 */
package com.bribeno.connectplus.presentation.calendarEventDetails

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bribeno.connectplus.databinding.FragmentCalendarEventDetailBinding

internal object CalendarEventDetailFragmentBindingInflaterClosure :
    (LayoutInflater, ViewGroup?, Boolean) -> FragmentCalendarEventDetailBinding {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): FragmentCalendarEventDetailBinding {
        // All three arguments pass through unchanged, so the caller decides whether to attach.
        return FragmentCalendarEventDetailBinding.inflate(inflater, parent, attachToParent)
    }
}
