/*
 * Mirrors the selected timezone's title into the timezone field, leaving the field empty when no
 * timezone is set.
 */
package com.bribeno.connectplus.presentation.calendarEventCreate

import android.widget.EditText

import com.bribeno.connectplus.domain.model.NepAccount

class CalendarEventCreateFragmentSubscribeUiInlinedBindFormFieldAnyClosure5(private val timezone: EditText) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        val text = timezone.text?.toString().orEmpty()
        // A value that is neither null nor a NepAccount.Timezone makes this cast throw.
        val model = value as NepAccount.Timezone?
        val title = model?.title.orEmpty()
        if (title != text) timezone.setText(title)
    }
}
