/*
 * Adapts the fragment to a suspending callback that hands each UiState it receives to the
 * fragment's handleState.
 */
package com.bribeno.connectplus.presentation.calendarEventCreate

internal class CalendarEventCreateFragmentSubscribeUiClosure(
    private val receiver: CalendarEventCreateFragment,
) : suspend (CalendarEventCreateViewModel.UiState) -> Unit {
    override suspend fun invoke(state: CalendarEventCreateViewModel.UiState) {
        receiver.handleState(state)
    }
}
