/*
 * Shows the details of one notification, identified by an id that create stores in the arguments
 * and viewModelParameters hands to the view model. Once the view exists, subscribeUi collects the
 * view model's state flow, and showState binds the notification's title, message, date, time and
 * critical styling whenever one is present. On back navigation, if the view model marked the
 * notification read, the fragment sets a result under REQUEST_IS_READ_CHANGED_KEY carrying the id.
 * A receiver reads that id back with fromBundle.
 */
package com.bribeno.connectplus.presentation.notificationDetails

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import com.bribeno.connectplus.R
import com.bribeno.connectplus.appContext
import com.bribeno.connectplus.databinding.FragmentNotificationDetailBinding
import com.bribeno.connectplus.domain.model.NotificationModel
import com.bribeno.connectplus.mvvm.MvvmFragment
import com.bribeno.connectplus.presentation.base.HasToolbarOwner
import com.bribeno.connectplus.presentation.main.BottomNavigationMenuItem
import com.bribeno.connectplus.presentation.main.ToolbarOwner
import com.bribeno.connectplus.utils.FragmentObserver
import kotlinx.coroutines.flow.onEach
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.parameter.parametersOf
import kotlin.reflect.KClass

class NotificationDetailsFragment :
    MvvmFragment<FragmentNotificationDetailBinding, NotificationDetailsViewModel>(),
    HasToolbarOwner{

    companion object {
        /**
         * This is the only place the id is stored under NOTIFICATION_ID_KEY, so a fragment built
         * another way fails in viewModelParameters.
         */
        fun create(notificationId: String) = NotificationDetailsFragment().apply {
            arguments = bundleOf(NOTIFICATION_ID_KEY to notificationId)
        }

        /**
         * The id goes under the same key as the request name, which is the key fromBundle reads.
         */
        private fun toBundle(notificationId: String): Bundle {
            return bundleOf(REQUEST_IS_READ_CHANGED_KEY to notificationId)
        }

        private const val NOTIFICATION_ID_KEY = "args.notification_id"

        const val REQUEST_IS_READ_CHANGED_KEY = "request.is_read_changed"

        /**
         * Returns the id written by toBundle, or null if the bundle lacks that key.
         */
        fun fromBundle(bundle: Bundle) = bundle.getString(REQUEST_IS_READ_CHANGED_KEY)
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentNotificationDetailBinding =
        FragmentNotificationDetailBinding::inflate
    override val viewModelClass: KClass<NotificationDetailsViewModel> = NotificationDetailsViewModel::class

    override fun viewModelParameters(): () -> DefinitionParameters {
        // The !! throws if the fragment was not created through create; the id is read here, once,
        // and captured by the returned lambda.
        val notificationId = requireArguments().getString(NOTIFICATION_ID_KEY)!!
        return { parametersOf(notificationId) }
    }

    override val toolbarConfiguration =
        ToolbarOwner.Configuration(appContext.getString(R.string.title_notifications))

    override val checkedBottomMenuItem = BottomNavigationMenuItem.NOTIFICATIONS

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        subscribeUi()
    }

    override fun onRetryFromError() {
        viewModel.retry()
    }

    override fun onBackPressed() {
        // This reads the latest state snapshot, so the result is sent only if the read status
        // changed while this screen was open.
        if (viewModel.stateFlow.value.isReadChanged) {
            setFragmentResult(
                REQUEST_IS_READ_CHANGED_KEY,
                toBundle(viewModel.notificationId)
            )
        }

        // The result is set before the base back handling runs.
        super.onBackPressed()
    }

    private fun subscribeUi() {
        FragmentObserver(this, viewModel.stateFlow.onEach(::showState)) {}
    }

    private fun showState(state: NotificationDetailsViewModel.UiState) {
        // While no notification has loaded, nothing is bound.
        state.notification?.let(::bindNotification)
    }

    private fun bindNotification(notification: NotificationModel) {
        binding.warningBar.isVisible = notification.isCritical
        binding.title.text = notification.title
        binding.body.text = notification.message

        // Only critical notifications get red date and time icons; other notifications keep the
        // tint the layout gives.
        if (notification.isCritical) {
            val redColor = requireContext().getColor(R.color.red_C71E1E)
            binding.icDate.imageTintList = ColorStateList.valueOf(redColor)
            binding.icTime.imageTintList = ColorStateList.valueOf(redColor)
        }

        binding.tvDate.text = notification.formattedDate
        binding.tvTime.text = notification.formattedTime

        // The container is shown only after every field has been filled.
        binding.container.isVisible = true
    }
}
