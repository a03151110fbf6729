/*
 * Shows the notifications list for the current filter, driven by NotificationsViewModel's state
 * and events. onViewCreated wires the adapter and pull-to-refresh, then subscribeUi feeds
 * stateFlow into the adapter, filter label, menu selection and create button, and eventsFlow into
 * a one-off tutorial overlay. Results from the details and create screens return through
 * onFragmentResult and either mark an item read or trigger a refresh. The tutorial field is shared
 * by showCreateNotificationTutorial, its dismiss listener and onBackPressed, so back closes the
 * overlay before leaving the screen.
 */
package com.bribeno.connectplus.presentation.notifications

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.bribeno.connectplus.R
import com.bribeno.connectplus.appContext
import com.bribeno.connectplus.databinding.FragmentNotificationsListBinding
import com.bribeno.connectplus.domain.model.NotificationFilter
import com.bribeno.connectplus.domain.model.NotificationModel
import com.bribeno.connectplus.mvvm.MvvmFragment
import com.bribeno.connectplus.presentation.base.HasToolbarOwner
import com.bribeno.connectplus.presentation.components.notification.NotificationAdapter
import com.bribeno.connectplus.presentation.components.tutorial.Config
import com.bribeno.connectplus.presentation.components.tutorial.HoleStyle
import com.bribeno.connectplus.presentation.components.tutorial.TooltipPosition
import com.bribeno.connectplus.presentation.components.tutorial.TutorialView
import com.bribeno.connectplus.presentation.customViews.PowerMenuItem
import com.bribeno.connectplus.presentation.customViews.ToolbarMenuHelper
import com.bribeno.connectplus.presentation.extensions.dpToPx
import com.bribeno.connectplus.presentation.main.BottomNavigationMenuItem
import com.bribeno.connectplus.presentation.main.ToolbarOwner
import com.bribeno.connectplus.presentation.notificationDetails.NotificationDetailsFragment
import com.bribeno.connectplus.presentation.notificationsCreate.NotificationCreateFragment
import com.bribeno.connectplus.utils.FragmentObserver
import kotlinx.coroutines.flow.onEach

class NotificationsFragment : MvvmFragment<FragmentNotificationsListBinding, NotificationsViewModel>(),
    HasToolbarOwner,
    NotificationAdapter.Listener {

    // region Properties

    override val bindingInflater: ((LayoutInflater, ViewGroup?, Boolean) -> FragmentNotificationsListBinding) =
        FragmentNotificationsListBinding::inflate

    override val viewModelClass = NotificationsViewModel::class

    /**
     * The title string is read once, when the fragment is constructed; the menu resource is filled
     * with filter entries in configureMenu.
     */
    override val toolbarConfiguration = ToolbarOwner.Configuration(
        toolbarTitle = appContext.getString(R.string.title_notifications),
        hasBackButton = false,
        optionsMenuId = R.menu.filter_menu
    )

    /**
     * Results posted under these keys by the details and create screens are delivered to
     * onFragmentResult.
     */
    override val fragmentResultKeys = listOf(NotificationDetailsFragment.REQUEST_IS_READ_CHANGED_KEY,
        NotificationCreateFragment.REQUEST_NOTIFICATION_CREATED_KEY)

    override val checkedBottomMenuItem: BottomNavigationMenuItem = BottomNavigationMenuItem.NOTIFICATIONS

    /**
     * Non-null only while the tutorial overlay is on screen; set in showCreateNotificationTutorial
     * and cleared by its dismiss listener.
     */
    private var tutorial: TutorialView? = null

    // endregion

    // region SetUp

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.create.setOnClickListener {
            navigateTo(NotificationCreateFragment.create())
        }

        // The adapter reports bound items and clicks back to this fragment through
        // NotificationAdapter.Listener.
        val adapter = NotificationAdapter(this)
        binding.list.recyclerView.adapter = adapter
        binding.list.swipeRefreshLayout.setOnRefreshListener {
            viewModel.refresh()
        }

        subscribeUi(adapter)
    }

    override fun onDestroyView() {
        // Detaches the adapter, which holds this fragment as its listener, before the view is torn
        // down.
        binding.list.recyclerView.adapter = null
        super.onDestroyView()
    }

    // endregion

    // region Override Methods

    override fun configureMenu(menu: ToolbarMenuHelper) {
        // Entries are ordered by position rather than enum order, and each is keyed by the filter
        // id that onMenuItemClicked passes to the view model and that setSelectedItemId later
        // matches.
        val entries = NotificationFilter.values().asList()
            .sortedBy { filter -> filter.position }
            .map { filter -> PowerMenuItem(filter.id, getString(filter.nameRes), filter.iconResId) }
        menu.addList(entries)
    }

    override fun onMenuItemClicked(id: String) {
        viewModel.onChangeFilter(id)
    }

    override fun onRetryFromError() {
        viewModel.retry()
    }

    override fun onBackPressed() {
        // While the overlay is showing, back only dismisses it and returns without calling super.
        tutorial?.let { view ->
            view.dismiss()
            return
        }
        super.onBackPressed()
    }

    override fun onFragmentResult(key: String, result: Bundle) {
        when (key) {
            NotificationDetailsFragment.REQUEST_IS_READ_CHANGED_KEY -> {
                // A result bundle that cannot be turned into a notification is ignored.
                val notification = NotificationDetailsFragment.fromBundle(result) ?: return
                viewModel.markNotificationAsRead(notification)
            }

            NotificationCreateFragment.REQUEST_NOTIFICATION_CREATED_KEY -> {
                viewModel.refresh()
            }
        }
    }

    // endregion

    // region NotificationAdapter.Listener

    override fun onNotificationDisplayed(notification: NotificationModel) {
        // Called for every bound item, so the view model can decide whether to load the next page.
        viewModel.loadMoreIfNeeded(notification)
    }

    override fun onNotificationClicked(view: View, notification: NotificationModel) {
        navigateTo(NotificationDetailsFragment.create(notification.id))
    }

    // endregion

    // region UI Subscription

    override fun onLoadingChanged(loading: Boolean) {
        super.onLoadingChanged(loading)
        // The spinner stays on while either the general loading flag or the item load is active.
        // For example, with both false and an empty list, the placeholder is shown and the filter
        // label hidden; when either is true, the placeholder is hidden.
        val isProgress = loading || viewModel.isLoadingItems
        binding.list.swipeRefreshLayout.isRefreshing = isProgress
        binding.noItems.root.isVisible = !isProgress && viewModel.stateFlow.value.notifications.isEmpty()
        binding.filter.isVisible = !binding.noItems.root.isVisible
    }

    private fun subscribeUi(adapter: NotificationAdapter) {
        viewModel.stateFlow
            .onEach { state ->
                binding.filter.text = getString(state.filter.nameRes)
                // The menu may be null if it is not created yet, in which case the selection is
                // not applied.
                menu?.setSelectedItemId(state.filter.id)
                binding.create.isVisible = state.createNotificationAllowed
                adapter.submitList(state.notifications)
            }
            .let { flow -> FragmentObserver(this, flow) {} }

        viewModel.eventsFlow
            .onEach { event ->
                when (event) {
                    is NotificationsViewModel.UiEvent.ShowCreateNotificationTutorial -> binding.create.post {
                        showCreateNotificationTutorial()
                    }
                }
            }
            .let { flow -> FragmentObserver(this, flow) {} }
    }

    // endregion

    // region Tutorial

    private fun showCreateNotificationTutorial() {
        // Guards against stacking a second overlay if the event arrives again while one is shown.
        if (tutorial != null) return

        val targetRect = Rect()
        binding.create.getGlobalVisibleRect(targetRect)

        val config = Config(
            tooltipText = requireContext().getString(R.string.tutorial_notification_create),
            tooltipPosition = TooltipPosition.LEFT,
            holeStyle = HoleStyle.RoundRect(
                x = targetRect.left.toFloat(),
                y = targetRect.top.toFloat(),
                width = targetRect.width().toFloat(),
                height = targetRect.height().toFloat(),
                radius = 9.dpToPx.toFloat()
            )
        )

        // The overlay is attached to the activity's content root rather than the fragment view, so
        // it spans the whole content area.
        val tutorialParent = requireActivity().findViewById<ViewGroup>(android.R.id.content)
        // show may return null; then the field stays null and no dismiss listener is set.
        val tutorial = TutorialView.show(tutorialParent, config)
        this@NotificationsFragment.tutorial = tutorial
        // Clearing the field lets the overlay be shown again and restores normal back handling;
        // the view model is then told the tutorial was dismissed.
        tutorial?.onDismissListener = {
            this@NotificationsFragment.tutorial = null

            viewModel.onCreateNotificationTutorialDismiss()
        }
    }

    // endregion

    // region Static Methods

    companion object {
        /**
         * Returns a new instance of [NotificationsFragment].
         */
        fun create(): NotificationsFragment {
            return NotificationsFragment()
        }
    }

    // endregion

}
