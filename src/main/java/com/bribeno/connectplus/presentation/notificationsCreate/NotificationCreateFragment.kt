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
import com.bribeno.connectplus.presentation.extensions.getDpToPx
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

        private const val NOTIFICATION_ID_KEY = "args.notification_id"
        const val REQUEST_NOTIFICATION_CREATED_KEY = "request.notification_created"

        private fun toBundle(notificationId: String) = bundleOf(
            NOTIFICATION_ID_KEY to notificationId,
        )

        fun fromBundle(bundle: Bundle) = bundle.getString(NOTIFICATION_ID_KEY)

        fun create(): NotificationCreateFragment {
            return NotificationCreateFragment()
        }

    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentNotificationCreateBinding =
        NotificationCreateFragmentBindingInflaterClosure
    override val viewModelClass: KClass<NotificationCreateViewModel> = NotificationCreateViewModel::class
    override val toolbarConfiguration = ToolbarOwner.Configuration(
        title = appContext.getString(R.string.title_new_notification),
        menuResId = R.menu.notification,
    )

    override val fragmentResultKeys: List<String> = listOf(
        "request.select_user_group"
    )

    override val checkedBottomMenuItem = BottomNavigationMenuItem.NOTIFICATIONS

    private var tutorial: TutorialView? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.addUserGroup.setOnClickListener { onAddGroupClicked() }
        binding.userGroup.setOnClickListener { onAddGroupClicked() }

        subscribeUi()
    }

    override fun onLoadingChanged(loading: Boolean) {
        super.onLoadingChanged(loading)
        baseBinding.isLoadingIndicatorBlocking.visibility = if (loading) View.VISIBLE else View.GONE
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_send -> {
                viewModel.onSendNotificationPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onFragmentResult(key: String, result: Bundle) {
        when (key) {
            "request.select_user_group" -> {
                val model = SelectUserGroupsFragment.fromBundle(result)
                viewModel.userGroupField.setData(model)
            }
        }
    }

    override fun onBackPressed() {
        if (tutorial != null) {
            tutorial?.dismiss()
            return
        } else {
            if (binding.title.isFocused) hideKeyboard(binding.title.context, binding.title)
            else if (binding.message.isFocused) hideKeyboard(binding.message.context, binding.message)
        }
        super.onBackPressed()
    }

    private fun subscribeUi(): Unit = with(binding) {
        FragmentObserver(
            fragment = this@NotificationCreateFragment,
            flow = viewModel.eventsFlow.onEach { event ->
                when (event) {
                    is NotificationCreateViewModel.UiEvent.NotificationCreated -> {
                        toast(getString(R.string.success_send_notification))
                        setFragmentResult(REQUEST_NOTIFICATION_CREATED_KEY, NotificationCreateFragment.toBundle(event.id))
                        activity?.onBackPressed()
                    }
                    is NotificationCreateViewModel.UiEvent.ShowSendNotificationTutorial -> {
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

        bindFormField(title, viewModel.titleField, this@NotificationCreateFragment)
        bindFormField(titleInputLayout, viewModel.titleField, this@NotificationCreateFragment)
        FragmentObserver(
            fragment = this@NotificationCreateFragment,
            flow = viewModel.userGroupField.data.onEach { model ->
                userGroup.isVisible = model != null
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
        bindFormField(isCriticalIncident, viewModel.isCriticalField, this@NotificationCreateFragment)
        bindFormField(message, viewModel.messageField, this@NotificationCreateFragment)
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
        val displayWidth = requireContext().resources.displayMetrics.widthPixels
        val toolbarHeight = requireContext().resources.getDimensionPixelSize(R.dimen.toolbar_height).toFloat()
        val iconHeightDp = 50
        val iconHeight = getDpToPx(iconHeightDp)
        val config = Config(
            text = requireContext().getString(R.string.tutorial_notification_send),
            position = TooltipPosition.BOTTOM,
            holeStyle = HoleStyle.RoundRect(
                x = (displayWidth - iconHeight).toFloat(),
                y = requireContext().getStatusBarHeight() + toolbarHeight / 2 - iconHeight / 2f,
                width = iconHeight.toFloat(),
                height = iconHeight.toFloat(),
                radius = getDpToPx(4).toFloat(),
            ),
        )
        tutorial = TutorialView.show(requireActivity().findViewById<ViewGroup>(android.R.id.content), config)
        tutorial?.setOnDismissListener {
            tutorial = null
            viewModel.onSendNotificationTutorialDismiss()
        }
    }

    private fun showUserGroupTutorial() {
        if (tutorial != null) return
        val displayWidth = requireContext().resources.displayMetrics.widthPixels
        val positionRect = Rect()
        binding.userGroupLabel.getGlobalVisibleRect(positionRect)
        val config = Config(
            text = requireContext().getString(R.string.tutorial_notification_user_group),
            position = TooltipPosition.BOTTOM_RIGHT,
            holeStyle = HoleStyle.Rect(
                x = 0f,
                y = positionRect.top - getDpToPx(10).toFloat(),
                width = displayWidth.toFloat(),
                height = positionRect.height().toFloat() + getDpToPx(20),
            ),
        )
        tutorial = TutorialView.show(requireActivity().findViewById<ViewGroup>(android.R.id.content), config)
        tutorial?.setOnDismissListener {
            tutorial = null
            viewModel.onUserGroupTutorialDismiss()
        }
    }

    private fun showCriticalIncidentTutorial() {
        if (tutorial != null) return
        val displayWidth = requireContext().resources.displayMetrics.widthPixels
        val positionRect = Rect()
        binding.criticalIncidentTitle.getGlobalVisibleRect(positionRect)
        val config = Config(
            text = requireContext().getString(R.string.tutorial_notification_critical_incident),
            position = TooltipPosition.BOTTOM_RIGHT,
            holeStyle = HoleStyle.Rect(
                x = 0f,
                y = positionRect.top - getDpToPx(10).toFloat(),
                width = displayWidth.toFloat(),
                height = positionRect.height().toFloat() + getDpToPx(20),
            ),
        )
        tutorial = TutorialView.show(requireActivity().findViewById<ViewGroup>(android.R.id.content), config)
        tutorial?.setOnDismissListener {
            tutorial = null
            viewModel.onCriticalIncidentTutorialDismiss()
        }
    }

    private fun onAddGroupClicked() {
        hideKeyboard(requireContext(), binding.title)
        navigationCallback?.changeFragment(SelectUserGroupsFragment.create(viewModel.userGroupField.value()?.id))
    }

}
