/*
 * Adapts the fragment to a suspending callback that hands each UiEvent it receives to the
 * fragment's handleEvent.
 */
package com.bribeno.connectplus.presentation.calendarEventCreate

internal class CalendarEventCreateFragmentSubscribeUiClosure2(
    private val receiver: CalendarEventCreateFragment,
) : suspend (CalendarEventCreateViewModel.UiEvent) -> Unit {
    override suspend fun invoke(event: CalendarEventCreateViewModel.UiEvent) {
        receiver.handleEvent(event)
    }
}
