/*
 * Keeps the user group field in step with the selected group, showing its title or, when no group
 * is selected, the hint string.
 */
package com.bribeno.connectplus.presentation.calendarEventCreate

import android.widget.EditText

import com.bribeno.connectplus.R
import com.bribeno.connectplus.domain.model.MembershipGroupModel

class CalendarEventCreateFragmentSubscribeUiInlinedBindFormFieldAnyClosure(
    private val group: EditText,
    private val fragment: CalendarEventCreateFragment
) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        val text = group.text?.toString().orEmpty()
        val model = value as MembershipGroupModel?
        // Falls back to the hint text when no group is selected
        val title = model?.title ?: fragment.binding.root.context.getString(R.string.hint_event_user_group)
        // Writing only on a difference avoids resetting the cursor and firing text watchers when
        // the field already matches.
        if (title != text) group.setText(title)
    }
}
