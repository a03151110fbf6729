/*
 * Mirrors the selected location's name into the location field, leaving the field empty when no
 * location is set.
 */
package com.bribeno.connectplus.presentation.calendarEventCreate

import android.widget.EditText

import com.bribeno.connectplus.domain.model.LocationModel

class CalendarEventCreateFragmentSubscribeUiInlinedBindFormFieldAnyClosure3(private val location: EditText) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        val text = location.text?.toString().orEmpty()
        val model = value as LocationModel?
        val name = model?.name.orEmpty()
        if (name != text) location.setText(name)
    }
}
