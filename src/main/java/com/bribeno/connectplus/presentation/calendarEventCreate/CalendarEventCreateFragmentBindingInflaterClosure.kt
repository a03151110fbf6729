/*
 * Adapts the generated binding's inflate method to a three-argument function value, forwarding the
 * inflater, optional parent and attach flag unchanged to build the event creation form's views.
 */
package com.bribeno.connectplus.presentation.calendarEventCreate

import android.view.LayoutInflater
import android.view.ViewGroup

import com.bribeno.connectplus.databinding.FragmentCalendarEventCreateBinding

internal object CalendarEventCreateFragmentBindingInflaterClosure : (LayoutInflater, ViewGroup?, Boolean) -> FragmentCalendarEventCreateBinding {
    override fun invoke(inflater: LayoutInflater, group: ViewGroup?, attachToParent: Boolean): FragmentCalendarEventCreateBinding =
        FragmentCalendarEventCreateBinding.inflate(inflater, group, attachToParent)
}
