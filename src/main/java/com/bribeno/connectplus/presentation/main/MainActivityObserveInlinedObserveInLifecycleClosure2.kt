/*
 * Function object that turns each MainViewModel UiEvent into navigation on the activity. A logout
 * starts onboarding and closes this activity. Each of the other events swaps in a fragment built
 * from the event's own fields: notification details, calendar event details, or a prompt about a
 * notification from another organization.
 */
package com.bribeno.connectplus.presentation.main

import com.bribeno.connectplus.presentation.calendarEventDetails.CalendarEventDetailFragment
import com.bribeno.connectplus.presentation.notificationDetails.NotificationDetailsFragment
import com.bribeno.connectplus.presentation.notifications.NewNotificationFromOutsideOrganizationFragment
import com.bribeno.connectplus.presentation.onBoarding.OnBoardingActivity

class MainActivityObserveInlinedObserveInLifecycleClosure2(private val activity: MainActivity) : suspend (MainViewModel.UiEvent) -> Unit {
    override suspend fun invoke(event: MainViewModel.UiEvent) {
        when (event) {
            is MainViewModel.UiEvent.NavActionLogout -> {
                OnBoardingActivity.start(activity)
                // Finishing right after starting onboarding takes this activity off the back
                // stack, so Back does not return to the main screen after logout.
                activity.finish()
            }
            is MainViewModel.UiEvent.NavActionNotificationDetails ->
                activity.changeFragment(NotificationDetailsFragment.create(event.id))
            is MainViewModel.UiEvent.NavActionCalendarEventDetails ->
                activity.changeFragment(CalendarEventDetailFragment.create(event.id))
            is MainViewModel.UiEvent.NavActionSwitchOrganizationForNotification ->
                activity.changeFragment(
                    NewNotificationFromOutsideOrganizationFragment.create(event.currentOrganizationName, event.notification)
                )
        }
    }
}
