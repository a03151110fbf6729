/*
 * Shows the dashboard screen: lists of notifications, blog entries and featured events plus an
 * organization header image, all driven by one state object from DashboardViewModel. onViewCreated
 * attaches one adapter to each RecyclerView and passes them to subscribeUi, which collects the
 * view model's state flow, updates visibility and the header image, submits the three lists, and
 * then asks the view model to refresh. Item clicks from the adapters navigate to the matching
 * detail screen. A read-state result from the notification detail screen is forwarded to the view
 * model.
 */
package com.bribeno.connectplus.presentation.dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.bribeno.connectplus.R
import com.bribeno.connectplus.databinding.FragmentDashboardBinding
import com.bribeno.connectplus.domain.model.BlogEntryModel
import com.bribeno.connectplus.domain.model.EventModel
import com.bribeno.connectplus.domain.model.NotificationModel
import com.bribeno.connectplus.mvvm.MvvmFragment
import com.bribeno.connectplus.presentation.base.HasToolbarOwner
import com.bribeno.connectplus.presentation.blogDetails.BlogDetailsFragment
import com.bribeno.connectplus.presentation.calendarEventDetails.CalendarEventDetailFragment
import com.bribeno.connectplus.presentation.components.blog.BlogEntryAdapter
import com.bribeno.connectplus.presentation.components.calendar.FeaturedCalendarEventAdapter
import com.bribeno.connectplus.presentation.components.notification.NotificationAdapter
import com.bribeno.connectplus.presentation.main.BottomNavigationMenuItem
import com.bribeno.connectplus.presentation.main.ToolbarOwner
import com.bribeno.connectplus.presentation.notificationDetails.NotificationDetailsFragment
import com.bribeno.connectplus.utils.StatusBarStyle
import com.bribeno.connectplus.utils.loadImage
import com.bribeno.connectplus.utils.observeIn
import com.bribeno.connectplus.utils.recycle
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.onEach
import kotlin.reflect.KClass

class DashboardFragment : MvvmFragment<FragmentDashboardBinding, DashboardViewModel>(),
    HasToolbarOwner, NotificationAdapter.Listener, BlogEntryAdapter.Listener,
    FeaturedCalendarEventAdapter.Listener {
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentDashboardBinding =
        FragmentDashboardBinding::inflate

    override val viewModelClass: KClass<DashboardViewModel> = DashboardViewModel::class

    override val toolbarConfiguration: ToolbarOwner.Configuration =
        ToolbarOwner.Configuration(statusBarStyle = StatusBarStyle.DARK)

    /**
     * Registers the only result key this screen reacts to; onFragmentResult matches on the same
     * constant, so any key added here needs its own branch there.
     */
    override val fragmentResultKeys: List<String> =
        listOf(NotificationDetailsFragment.REQUEST_IS_READ_CHANGED_KEY)

    override val checkedBottomMenuItem: BottomNavigationMenuItem = BottomNavigationMenuItem.DASHBOARD

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        val notificationsAdapter =
            NotificationAdapter(this, NotificationAdapter.Style.Dashboard).also {
                binding.notificationsRecyclerView.adapter = it
            }

        val blogEntryAdapter = BlogEntryAdapter(this).also {
            binding.rvBlogEntries.adapter = it
        }

        val eventAdapter = FeaturedCalendarEventAdapter(this).also {
            binding.rvEvents.adapter = it
        }

        // Passing the adapters in lets the collector feed the exact instances attached to this
        // view's RecyclerViews.
        subscribeUi(notificationsAdapter, blogEntryAdapter, eventAdapter)
    }

    override fun onDestroyView() {
        binding.organizationImage.recycle()
        binding.notificationsRecyclerView.adapter = null
        binding.rvBlogEntries.adapter = null
        super.onDestroyView()
    }

    override fun onRetryFromError() {
        viewModel.retry()
    }

    override fun onFragmentResult(key: String, result: Bundle) {
        when (key) {
            NotificationDetailsFragment.REQUEST_IS_READ_CHANGED_KEY -> {
                // A missing id in the result bundle ends handling here, leaving the view model
                // untouched.
                val notificationId = NotificationDetailsFragment.fromBundle(result) ?: return
                viewModel.markNotificationAsRead(notificationId)
            }
        }
    }

    override fun onNotificationClicked(view: View, notification: NotificationModel) {
        val direction = NotificationDetailsFragment.create(notification.id)
        navigateTo(direction)
    }

    override fun onNotificationDisplayed(notification: NotificationModel) {
        // Ignore
    }

    override fun onBlogEntryClicked(blogEntry: BlogEntryModel) {
        val direction = BlogDetailsFragment.newInstance(blogEntry.id)
        navigateTo(direction)
    }

    override fun onBlogEntryDisplayed(blogEntry: BlogEntryModel) {
        // Ignore
    }

    override fun onFeaturedCalendarEventClicked(
        view: View,
        event: EventModel
    ) {
        val direction = CalendarEventDetailFragment.create(event.id)
        navigateTo(direction)
    }

    private fun subscribeUi(
        notificationsAdapter: NotificationAdapter,
        blogEntryAdapter: BlogEntryAdapter,
        eventAdapter: FeaturedCalendarEventAdapter
    ) {
        viewModel.stateFlow
            .filter { it != DashboardViewModel.UiState.initial }
            .onEach {
                handleState(it)
                notificationsAdapter.submitList(it.notifications)
                blogEntryAdapter.submitList(it.blogEntries)
                eventAdapter.submitList(it.events)
            }
            .observeIn(this)

        // Each time the view is created, the collector is attached first and then a refresh is
        // requested.
        viewModel.refresh()
    }

    /**
     * The empty placeholder and the scroll container are shown one at a time, and each section
     * header follows its own list. For example, with no notifications and two blog entries,
     * noItems is false, the scroll view shows, the notifications header hides and the blog header
     * shows.
     */
    private fun handleState(state: DashboardViewModel.UiState) {
        binding.organizationImage.loadImage(state.organizationHeaderImageUrl, errorRes = R.drawable.placeholder_red)
        binding.noItems.isVisible = state.noItems
        binding.nestedScrollView.isVisible = !state.noItems
        binding.headerNotifications.isVisible = state.notifications.isNotEmpty()
        binding.headerBlogEntries.isVisible = state.blogEntries.isNotEmpty()
        binding.headerEvents.isVisible = state.events.isNotEmpty()
    }

    companion object {
        fun newInstance() = DashboardFragment()
    }
}
