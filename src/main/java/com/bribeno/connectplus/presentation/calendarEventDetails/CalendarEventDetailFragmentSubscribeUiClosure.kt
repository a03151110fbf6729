/*
 * Renders each emitted UI state on the event detail screen.
 */
package com.bribeno.connectplus.presentation.calendarEventDetails

internal class CalendarEventDetailFragmentSubscribeUiClosure(
    private val adapter: EventInfoAdapter,
    private val fragment: CalendarEventDetailFragment
) : suspend (CalendarEventDetailsViewModel.UiState) -> Unit {
    override suspend fun invoke(state: CalendarEventDetailsViewModel.UiState) {
        val event = state.event
        // A null event leaves earlier bound views as they were, while the info list is still
        // submitted.
        if (event != null) {
            fragment.bindView(event)
        }
        adapter.submitList(state.eventInfoList)
    }
}
