/*
 * Shows a full-screen dialog telling the user that a push notification came from another
 * organization, and lets them close it or switch organizations. `create` packs the current
 * organization name and the notification into the fragment arguments. `onCreate` reads them back
 * and passes them to a Koin-provided view model. Clicks on the close and switch buttons go to
 * `dismiss` and the view model. The view model's flows bold both organization names in the
 * description and, on a switch event, call `MainActivity.start` with the notification and finish
 * the host activity.
 */
package com.bribeno.connectplus.presentation.notifications

import android.app.Dialog
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.bribeno.connectplus.R
import com.bribeno.connectplus.databinding.FragmentNewNotificationFromOutsideOrganizationBinding
import com.bribeno.connectplus.domain.interactor.notifications.PushNotification
import com.bribeno.connectplus.presentation.main.MainActivity
import com.bribeno.connectplus.utils.ApplicationSkin
import com.bribeno.connectplus.utils.FragmentObserver
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf

class NewNotificationFromOutsideOrganizationFragment : DialogFragment() {
    companion object {

        private const val CURRENT_ORGANIZATION_NAME_ARG_KEY = "args.current_organization_name"
        private const val NOTIFICATION_ARG_KEY = "args.notification"

        /**
         * The values travel in arguments rather than constructor parameters, because the system
         * recreates fragments with the no-argument constructor and restores only their arguments.
         */
        fun create(
            currentOrganizationName: String,
            notification: PushNotification
        ): NewNotificationFromOutsideOrganizationFragment {
            return NewNotificationFromOutsideOrganizationFragment().apply {
                arguments = bundleOf(
                    CURRENT_ORGANIZATION_NAME_ARG_KEY to currentOrganizationName,
                    NOTIFICATION_ARG_KEY to notification
                )
            }
        }
    }

    internal var binding: FragmentNewNotificationFromOutsideOrganizationBinding? = null
    private var viewModel: NewNotificationFromOutsideOrganizationViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.DialogTheme)

        // Both lookups use `!!`, so a fragment built without `create` throws here.
        val currentOrganizationName =
            requireArguments().getString(CURRENT_ORGANIZATION_NAME_ARG_KEY)!!
        val notification =
            requireArguments().getParcelable<PushNotification>(NOTIFICATION_ARG_KEY)!!

        // The parameters are passed in this order: notification first, then organization name.
        viewModel = getViewModel<NewNotificationFromOutsideOrganizationViewModel> {
            parametersOf(notification, currentOrganizationName)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onStart() {
        super.onStart()
        // Done in `onStart`, when the dialog window exists, so the dialog fills the whole screen.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentNewNotificationFromOutsideOrganizationBinding.inflate(inflater, container, false)
        // The skin is applied to the root before it is returned.
        return binding!!.root.apply { ApplicationSkin.applySkin(requireContext(), this) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.close?.setOnClickListener {
            dismiss()
        }
        binding?.actionSwitch?.setOnClickListener {
            viewModel?.switchOrganization()
        }

        // `viewModel` is set in `onCreate`, which runs before this method.
        viewModel?.let { subscribeUi(it) }

    }

    override fun onDestroyView() {
        // The fragment can outlive its view, so the binding is dropped here and later UI code
        // reaches it through null-safe calls.
        binding = null
        super.onDestroyView()
    }

    private fun subscribeUi(viewModel: NewNotificationFromOutsideOrganizationViewModel) {
        // The loading and error flows drop null values before reaching their handlers. The
        // trailing lambdas passed to `FragmentObserver` are empty.
        FragmentObserver(
            this,
            viewModel
                .loadingFlow
                .filterNotNull()
                .onEach(NewNotificationFromOutsideOrganizationFragmentSubscribeUiClosure(viewModel, this))
        ) {}

        FragmentObserver(
            this,
            viewModel
                .errorFlow
                .filterNotNull()
                .onEach(NewNotificationFromOutsideOrganizationFragmentSubscribeUiClosure2(viewModel, this))
        ) {}

        FragmentObserver(
            this,
            viewModel
                .stateFlow
                .onEach {
                    setUpDescription(it.fromOrganizationName, it.toOrganizationName)
                }
        ) {}

        FragmentObserver(
            this,
            viewModel
                .eventsFlow
                .onEach {
                    // Only `OrganizationSwitched` events are acted on; any other event is ignored.
                    if (it is NewNotificationFromOutsideOrganizationViewModel.UiEvent.OrganizationSwitched) {
                        MainActivity.start(requireContext(), it.notification)
                        requireActivity().finish()
                    }
                }
        ) {}
    }

    /**
     * Does nothing once the view is gone; otherwise formats the description and bolds both
     * organization names in it.
     */
    private fun setUpDescription(fromOrganizationName: String, toOrganizationName: String) {
        val descriptionView = binding?.description ?: return

        val description = descriptionView.context.getString(
            R.string.new_notification_from_outside_organization_description,
            fromOrganizationName,
            toOrganizationName
        )

        // Example: "From Acme to Beta" gives fromStart 5 and fromEnd 9.
        val fromStart = description.indexOf(fromOrganizationName)
        val fromEnd = fromStart + fromOrganizationName.length

        // The search starts at fromEnd, so equal names still map to two separate matches; the
        // example gives toStart 13 and toEnd 17.
        val toStart = description.indexOf(toOrganizationName, startIndex = fromEnd)
        val toEnd = toStart + toOrganizationName.length

        // The text is rebuilt in five pieces: the text before the first name, the bold first name,
        // the middle, the bold second name, and the rest.
        val builder = SpannableStringBuilder().apply {
            append(description.substring(startIndex = 0, endIndex = fromStart))
            append(
                fromOrganizationName,
                StyleSpan(Typeface.BOLD),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            append(
                description.substring(startIndex = fromEnd, endIndex = toStart)
            )
            append(
                toOrganizationName,
                StyleSpan(Typeface.BOLD),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )

            append(
                description.substring(startIndex = toEnd)
            )
        }

        // Wrapping the builder in a `SpannedString` sets an immutable copy of the styled text on
        // the view.
        descriptionView.text = SpannedString(builder)
    }
}
