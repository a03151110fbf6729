/*
 * Runs the calendar screen by connecting a month calendar view, a list of the selected day's
 * events and a create button to CalendarViewModel. Taps on days, month changes and event clicks go
 * from CalendarViewHelper and the adapter into view-model calls or navigation. Each emission of
 * the view-model's state redraws the button, the empty and divider views, the list and the
 * calendar. Results from the create and detail screens trigger a refresh or a removal by id, and a
 * one-off UI event shows a tutorial overlay around the create button that back press closes.
 */
package com.bribeno.connectplus.presentation.calendar

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible

import com.bribeno.connectplus.R
import com.bribeno.connectplus.appContext
import com.bribeno.connectplus.databinding.FragmentCalendarBinding
import com.bribeno.connectplus.domain.model.EventModel
import com.bribeno.connectplus.mvvm.MvvmFragment
import com.bribeno.connectplus.presentation.base.HasToolbarOwner
import com.bribeno.connectplus.presentation.calendarEventCreate.CalendarEventCreateFragment
import com.bribeno.connectplus.presentation.calendarEventDetails.CalendarEventDetailFragment
import com.bribeno.connectplus.presentation.common.recyclerview.VGreyDividerItemDecoration
import com.bribeno.connectplus.presentation.components.calendar.CalendarEventAdapter
import com.bribeno.connectplus.presentation.components.tutorial.Config
import com.bribeno.connectplus.presentation.components.tutorial.HoleStyle
import com.bribeno.connectplus.presentation.components.tutorial.TooltipPosition
import com.bribeno.connectplus.presentation.components.tutorial.TutorialView
import com.bribeno.connectplus.presentation.extensions.dpToPx
import com.bribeno.connectplus.presentation.main.BottomNavigationMenuItem
import com.bribeno.connectplus.presentation.main.ToolbarOwner
import com.bribeno.connectplus.utils.observeIn

import java.time.LocalDate

import kotlinx.coroutines.flow.onEach
import kotlin.reflect.KClass

class CalendarFragment :
    MvvmFragment<FragmentCalendarBinding, CalendarViewModel>(),
    HasToolbarOwner,
    CalendarViewCallbacks,
    CalendarEventAdapter.Listener {

    companion object {

        fun newInstance() =
            CalendarFragment()
    }

    /**
     * Created in onViewCreated and cleared in onDestroyView, so it exists only while the view
     * does; state updates reach it through safe calls.
     */
    private var calendarViewHelper: CalendarViewHelper? = null
    /**
     * Non-null only while the create-button tutorial is on screen; its dismiss listener resets it
     * to null.
     */
    private var tutorial: TutorialView? = null

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentCalendarBinding =
        FragmentCalendarBinding::inflate

    override val viewModelClass: KClass<CalendarViewModel> =
        CalendarViewModel::class

    /**
     * The title is read from appContext once, when the fragment instance is constructed.
     */
    override val toolbarConfiguration =
        ToolbarOwner.Configuration(
            toolbarTitle = appContext.getString(R.string.calendar_menu_item),
        )

    override val checkedBottomMenuItem = BottomNavigationMenuItem.CALENDAR

    /**
     * These are the result keys this fragment listens for, and each is handled in
     * onFragmentResult.
     */
    override val fragmentResultKeys = listOf(
        CalendarEventCreateFragment.REQUEST_EVENT_CREATED_KEY,
        CalendarEventDetailFragment.REQUEST_EVENT_UPDATED_KEY,
        CalendarEventDetailFragment.REQUEST_DELETED_KEY,
    )

    // region Lifecycle

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        calendarViewHelper = CalendarViewHelper(binding.calendar, callback = this)

        binding.create.setOnClickListener {
            // The selected day is read from the view-model state at click time, so the new event
            // starts on whatever day is selected then.
            navigateTo(
                CalendarEventCreateFragment.create(viewModel.stateFlow.value.selectedDay)
            )
        }

        val adapter = CalendarEventAdapter(listener = this)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(
            VGreyDividerItemDecoration(binding.recyclerView.context)
        )

        subscribeUi(adapter)
    }

    override fun onDestroyView() {
        // Dropping the adapter and the helper releases references into the destroyed view
        // hierarchy; onViewCreated builds both again.
        binding.recyclerView.adapter = null
        calendarViewHelper = null
        super.onDestroyView()
    }

    override fun onRetryFromError() {
        viewModel.refresh()
    }

    override fun onBackPressed() {
        // With no tutorial showing, the safe call yields null, so the default back handling runs.
        tutorial?.dismiss() ?: super.onBackPressed()
    }

    override fun onFragmentResult(key: String, result: Bundle) {
        when (key) {
            CalendarEventDetailFragment.REQUEST_EVENT_UPDATED_KEY -> viewModel.refresh()
            CalendarEventCreateFragment.REQUEST_EVENT_CREATED_KEY -> viewModel.refresh()
            CalendarEventDetailFragment.REQUEST_DELETED_KEY -> {
                // If the bundle carries no deleted id, the early return skips the view-model
                // update.
                val deletedId =
                    CalendarEventDetailFragment.deletedEventIdFromBundle(result)
                        ?: return
                viewModel.onEventDeleted(deletedId)
            }
        }
    }

    // endregion

    // region Common

    override fun onDaySelected(day: LocalDate) {
        viewModel.onChangeSelectedDay(day)
    }

    override fun onMonthChanged(month: LocalDate) {
        viewModel.onChangeSelectedMonth(month)
    }

    // endregion

    // region View

    override fun onCalendarEventClicked(view: View, event: EventModel) {
        navigateTo(CalendarEventDetailFragment.create(event.id))
    }

    // endregion

    // region Private

    private fun subscribeUi(adapter: CalendarEventAdapter) {
        viewModel.stateFlow
            .onEach { state ->
                binding.create.isVisible = state.createEventAllowed
                // A null list (nothing loaded) hides both the empty label and the divider; an
                // empty list shows only the label; a non-empty list shows only the divider.
                binding.noItems.isVisible = state.selectedDayEvents?.isEmpty() == true
                binding.divider.isVisible = state.selectedDayEvents?.isNotEmpty() == true

                adapter.submitList(state.selectedDayEvents)

                // Day and month are pushed back to the calendar on every emission, so the calendar
                // follows the view-model state even after its own callbacks changed it.
                calendarViewHelper?.setDay(state.selectedDay)
                calendarViewHelper?.setMonth(state.selectedMonth)
                calendarViewHelper?.currentMonthEventStatus = state.selectedMonthEventsStatus
            }
            .observeIn(this)

        viewModel.eventsFlow
            .onEach { event ->
                when (event) {
                    is CalendarViewModel.UiEvent.ShowCreateEventTutorial -> {
                        // Posting defers the call until the button has been laid out, so
                        // getGlobalVisibleRect reports its real on-screen bounds.
                        binding.create.post { showCreateEventTutorial() }
                    }
                }
            }
            .observeIn(this)
    }

    private fun showCreateEventTutorial() {
        // Prevents a second overlay from stacking on the first if the event arrives again.
        if (tutorial != null) return
        val createRect = Rect()
        binding.create.getGlobalVisibleRect(createRect)
        // The hole copies the button's global rect; for example, a button at left 900 and top 1600
        // measuring 168 by 168 px gives a 168 by 168 hole at (900, 1600) with 9dp corners.
        val config = Config(
            tooltipText = requireContext().getString(R.string.tutorial_cal_event_create),
            tooltipPosition = TooltipPosition.LEFT,
            holeStyle = HoleStyle.RoundRect(
                x = createRect.left.toFloat(),
                y = createRect.top.toFloat(),
                width = createRect.width().toFloat(),
                height = createRect.height().toFloat(),
                radius = 9.dpToPx.toFloat(),
            ),
        )
        // The overlay is attached to the activity's content view, so it covers the whole screen
        // rather than only this fragment.
        val rootView = requireActivity().findViewById<ViewGroup>(android.R.id.content)
        tutorial = TutorialView.show(rootView, config)
        // Clearing the field lets a later event show the tutorial again and lets back press fall
        // through; the view model is told about the dismissal.
        tutorial?.setOnDismissListener {
            tutorial = null
            viewModel.onCreateEventTutorialDismiss()
        }
    }

    // endregion
}
