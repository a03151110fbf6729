/*
 * Lets the user compose and send a notification with a title, a message, a critical-incident flag
 * and a user group chosen on a separate screen. subscribeUi binds each form field of
 * NotificationCreateViewModel to its views and collects the view model's events. The toolbar send
 * action and the group-selection result are both passed on to the view model. A successful send
 * publishes the new id as a fragment result and navigates back. Tutorial events show at most one
 * TutorialView overlay at a time, held in the tutorial field, and each dismissal clears that field
 * and reports back to the view model.
 */
package com.bribeno.connectplus.presentation.notificationsCreate

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import com.bribeno.connectplus.appContext
import com.bribeno.connectplus.R
import com.bribeno.connectplus.databinding.FragmentNotificationCreateBinding
import com.bribeno.connectplus.mvvm.MvvmFragment
import com.bribeno.connectplus.presentation.base.HasToolbarOwner
import com.bribeno.connectplus.presentation.components.tutorial.Config
import com.bribeno.connectplus.presentation.components.tutorial.HoleStyle
import com.bribeno.connectplus.presentation.components.tutorial.TooltipPosition
import com.bribeno.connectplus.presentation.components.tutorial.TutorialView
import com.bribeno.connectplus.presentation.extensions.dpToPx
import com.bribeno.connectplus.presentation.extensions.hideKeyboard
import com.bribeno.connectplus.presentation.fields.bindFormField
import com.bribeno.connectplus.presentation.main.BottomNavigationMenuItem
import com.bribeno.connectplus.presentation.main.ToolbarOwner
import com.bribeno.connectplus.presentation.usergroups.SelectUserGroupsFragment
import com.bribeno.connectplus.utils.FragmentObserver
import com.bribeno.connectplus.utils.getStatusBarHeight
import com.bribeno.connectplus.utils.toast
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.onEach

class NotificationCreateFragment : MvvmFragment<FragmentNotificationCreateBinding, NotificationCreateViewModel>(), HasToolbarOwner {

    companion object {

        /**
         * Argument key under which toBundle stores, and fromBundle reads, the created
         * notification's id.
         */
        private const val NOTIFICATION_ID_KEY = "args.notification_id"
        /**
         * Public so the calling screen can listen for it; the result bundle carries the id under
         * NOTIFICATION_ID_KEY and is read with fromBundle.
         */
        const val REQUEST_NOTIFICATION_CREATED_KEY = "request.notification_created"

        private fun toBundle(notificationId: String) = bundleOf(
            NOTIFICATION_ID_KEY to notificationId,
        )

        /**
         * Returns null when the bundle has no id under that key.
         */
        fun fromBundle(bundle: Bundle) = bundle.getString(NOTIFICATION_ID_KEY)

        /**
         * Takes no arguments, so the fragment is created without an arguments bundle.
         */
        fun create(): NotificationCreateFragment {
            return NotificationCreateFragment()
        }

    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentNotificationCreateBinding =
        NotificationCreateFragmentBindingInflaterClosure
    override val viewModelClass: KClass<NotificationCreateViewModel> = NotificationCreateViewModel::class
    override val toolbarConfiguration = ToolbarOwner.Configuration(
        toolbarTitle = appContext.getString(R.string.title_new_notification),
        optionsMenuId = R.menu.notification,
    )

    /**
     * Result keys this fragment receives through MvvmFragment; each one is dispatched in
     * onFragmentResult.
     */
    override val fragmentResultKeys: List<String> = listOf(
        SelectUserGroupsFragment.REQUEST_KEY
    )

    override val checkedBottomMenuItem = BottomNavigationMenuItem.NOTIFICATIONS

    /**
     * Non-null only while a tutorial overlay is on screen; it stops a second overlay from opening
     * and makes back press close the overlay first.
     */
    private var tutorial: TutorialView? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The add button and the label showing the chosen group both open group selection.
        binding.addUserGroup.setOnClickListener { onAddGroupClicked() }
        binding.userGroup.setOnClickListener { onAddGroupClicked() }

        subscribeUi()
    }

    override fun onLoadingChanged(loading: Boolean) {
        super.onLoadingChanged(loading)
        // Uses the blocking variant of the indicator while the view model reports loading.
        baseBinding.isLoadingIndicatorBlocking.visibility = if (loading) View.VISIBLE else View.GONE
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_send -> {
                // Validation and sending happen in the view model; returning true consumes the
                // menu item.
                viewModel.onSendNotificationPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onFragmentResult(key: String, result: Bundle) {
        when (key) {
            SelectUserGroupsFragment.REQUEST_KEY -> {
                // The selected group replaces the field's data, and that field's data flow updates
                // the userGroup label in subscribeUi.
                val model = SelectUserGroupsFragment.fromBundle(result)
                viewModel.userGroupField.setData(model)
            }
        }
    }

    /**
     * While a tutorial is shown, back only dismisses it and stays on this screen; otherwise the
     * keyboard is hidden from whichever text field has focus before normal back handling runs.
     */
    override fun onBackPressed() {
        if (tutorial != null) {
            tutorial?.dismiss()
            return
        } else {
            if (binding.title.isFocused) binding.title.context.hideKeyboard(binding.title)
            else if (binding.message.isFocused) binding.message.context.hideKeyboard(binding.message)
        }
        super.onBackPressed()
    }

    private fun subscribeUi(): Unit = with(binding) {
        FragmentObserver(
            fragment = this@NotificationCreateFragment,
            flow = viewModel.eventsFlow.onEach { event ->
                when (event) {
                    is NotificationCreateViewModel.UiEvent.NotificationCreated -> {
                        // The result is set before navigating back so the previous screen receives
                        // the new id when it resumes.
                        toast(getString(R.string.success_send_notification))
                        setFragmentResult(REQUEST_NOTIFICATION_CREATED_KEY, NotificationCreateFragment.toBundle(event.id))
                        activity?.onBackPressed()
                    }
                    is NotificationCreateViewModel.UiEvent.ShowSendNotificationTutorial -> {
                        // Posting defers the overlay until the view's queued work, including
                        // layout, has run, so sizes and screen positions are available.
                        titleLabel.post { showSendNotificationTutorial() }
                    }
                    is NotificationCreateViewModel.UiEvent.ShowUserGroupTutorial -> {
                        userGroupLabel.post { showUserGroupTutorial() }
                    }
                    is NotificationCreateViewModel.UiEvent.ShowCriticalIncidentTutorial -> {
                        criticalIncidentTitle.post { showCriticalIncidentTutorial() }
                    }
                }
            },
            NotificationCreateFragmentSubscribeUiInlinedObserveInClosure(),
        )

        title.bindFormField(viewModel.titleField, this@NotificationCreateFragment)
        titleInputLayout.bindFormField(viewModel.titleField, this@NotificationCreateFragment)
        FragmentObserver(
            fragment = this@NotificationCreateFragment,
            flow = viewModel.userGroupField.data.onEach { model ->
                userGroup.isVisible = model != null
                // With no group the label is hidden and its text is cleared.
                userGroup.text = model?.title ?: ""
            },
            NotificationCreateFragmentSubscribeUiInlinedObserveInClosure2(),
        )
        FragmentObserver(
            fragment = this@NotificationCreateFragment,
            flow = viewModel.userGroupField.error.onEach { error ->
                userGroupError.isVisible = error.isNullOrEmpty().not()
                userGroupError.text = error
            },
            NotificationCreateFragmentSubscribeUiInlinedObserveInClosure3(),
        )
        isCriticalIncident.bindFormField(viewModel.isCriticalField, this@NotificationCreateFragment)
        message.bindFormField(viewModel.messageField, this@NotificationCreateFragment)
        FragmentObserver(
            fragment = this@NotificationCreateFragment,
            flow = viewModel.messageField.error.onEach { error ->
                messageError.text = error ?: ""
                messageError.isVisible = error != null
            },
            NotificationCreateFragmentSubscribeUiInlinedObserveInClosure4(),
        )
    }

    private fun showSendNotificationTutorial() {
        if (tutorial != null) return
        // The hole covers a 50dp square at the right edge of the toolbar, centred vertically in
        // the toolbar below the status bar; e.g. width 1080px, 3x density (icon 150px), status bar
        // 72px, toolbar 168px gives x = 930 and y = 72 + 84 - 75 = 81.
        val displayWidth = requireContext().resources.displayMetrics.widthPixels
        val toolbarHeight = requireContext().resources.getDimensionPixelSize(R.dimen.toolbar_height).toFloat()
        val iconHeightDp = 50
        val iconHeight = iconHeightDp.dpToPx
        val config = Config(
            tooltipText = requireContext().getString(R.string.tutorial_notification_send),
            tooltipPosition = TooltipPosition.BOTTOM,
            holeStyle = HoleStyle.RoundRect(
                x = (displayWidth - iconHeight).toFloat(),
                y = requireContext().getStatusBarHeight() + toolbarHeight / 2 - iconHeight / 2f,
                width = iconHeight.toFloat(),
                height = iconHeight.toFloat(),
                radius = 4.dpToPx.toFloat(),
            ),
        )
        // The overlay is attached to the activity's content root so it covers the whole screen.
        tutorial = TutorialView.show(requireActivity().findViewById<ViewGroup>(android.R.id.content), config)
        // Clearing the field lets a later tutorial show, then the view model is told this step is
        // done.
        tutorial?.setOnDismissListener {
            tutorial = null
            viewModel.onSendNotificationTutorialDismiss()
        }
    }

    private fun showUserGroupTutorial() {
        if (tutorial != null) return
        val displayWidth = requireContext().resources.displayMetrics.widthPixels
        val positionRect = Rect()
        // Gets the label's position in screen coordinates; an empty rect is left if the label is
        // not visible at all.
        binding.userGroupLabel.getGlobalVisibleRect(positionRect)
        // The hole spans the full display width and extends 10dp above and below the label; e.g.
        // top 600px, height 48px at 3x density gives y = 570 and height 108.
        val config = Config(
            tooltipText = requireContext().getString(R.string.tutorial_notification_user_group),
            tooltipPosition = TooltipPosition.BOTTOM_RIGHT,
            holeStyle = HoleStyle.Rect(
                x = 0f,
                y = positionRect.top - 10.dpToPx.toFloat(),
                width = displayWidth.toFloat(),
                height = positionRect.height().toFloat() + 20.dpToPx,
            ),
        )
        tutorial = TutorialView.show(requireActivity().findViewById<ViewGroup>(android.R.id.content), config)
        tutorial?.setOnDismissListener {
            tutorial = null
            // Reports the dismissal of this tutorial, as the send tutorial does with its own
            // callback.
            viewModel.onUserGroupTutorialDismiss()
        }
    }

    /**
     * Same layout as the user-group tutorial, framed around the critical-incident title instead.
     */
    private fun showCriticalIncidentTutorial() {
        if (tutorial != null) return
        val displayWidth = requireContext().resources.displayMetrics.widthPixels
        val positionRect = Rect()
        binding.criticalIncidentTitle.getGlobalVisibleRect(positionRect)
        val config = Config(
            tooltipText = requireContext().getString(R.string.tutorial_notification_critical_incident),
            tooltipPosition = TooltipPosition.BOTTOM_RIGHT,
            holeStyle = HoleStyle.Rect(
                x = 0f,
                y = positionRect.top - 10.dpToPx.toFloat(),
                width = displayWidth.toFloat(),
                height = positionRect.height().toFloat() + 20.dpToPx,
            ),
        )
        tutorial = TutorialView.show(requireActivity().findViewById<ViewGroup>(android.R.id.content), config)
        tutorial?.setOnDismissListener {
            tutorial = null
            viewModel.onCriticalIncidentTutorialDismiss()
        }
    }

    private fun onAddGroupClicked() {
        // Hides the keyboard using the title view, then opens selection with the current group's
        // id, or null when no group is set.
        requireContext().hideKeyboard(binding.title)
        navigationCallback?.changeFragment(SelectUserGroupsFragment.create(viewModel.userGroupField.value()?.id))
    }

}
