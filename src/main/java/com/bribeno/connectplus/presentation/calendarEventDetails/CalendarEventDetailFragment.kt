/*
 * Shows one calendar event: its image, title, description and a list of info rows, where place
 * rows open a map and website rows open a browser. The view model's stateFlow is collected through
 * a closure that gets the adapter and this fragment, and its eventsFlow carries one-off signals: a
 * sync snackbar, a deletion result followed by going back, or a one-time tutorial for the edit
 * action. The toolbar options action opens a bottom sheet. It offers sync to the device calendar
 * behind calendar permissions, editing on the create screen, and deletion after a confirmation
 * alert. Update results from the edit screen refresh the view model and are passed on to whoever
 * opened this screen.
 */
package com.bribeno.connectplus.presentation.calendarEventDetails

import android.Manifest
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import com.bribeno.connectplus.R
import com.bribeno.connectplus.appContext
import com.bribeno.connectplus.databinding.FragmentCalendarEventDetailBinding
import com.bribeno.connectplus.domain.model.EventModel
import com.bribeno.connectplus.mvvm.MvvmFragment
import com.bribeno.connectplus.presentation.base.HasToolbarOwner
import com.bribeno.connectplus.presentation.calendarEventCreate.CalendarEventCreateFragment
import com.bribeno.connectplus.presentation.components.tutorial.Config
import com.bribeno.connectplus.presentation.components.tutorial.HoleStyle
import com.bribeno.connectplus.presentation.components.tutorial.TooltipPosition
import com.bribeno.connectplus.presentation.components.tutorial.TutorialView
import com.bribeno.connectplus.presentation.customViews.CustomAlertAction
import com.bribeno.connectplus.presentation.customViews.CustomAlertActionType
import com.bribeno.connectplus.presentation.customViews.CustomAlertDialog
import com.bribeno.connectplus.presentation.customViews.OnAlertActionListener
import com.bribeno.connectplus.presentation.customViews.bottomSheetMenu.BottomMenuItem
import com.bribeno.connectplus.presentation.customViews.bottomSheetMenu.BottomSheetMenu
import com.bribeno.connectplus.presentation.customViews.bottomSheetMenu.BottomSheetMenuCallback
import com.bribeno.connectplus.presentation.extensions.dpToPx
import com.bribeno.connectplus.presentation.main.BottomNavigationMenuItem
import com.bribeno.connectplus.presentation.main.ToolbarOwner
import com.bribeno.connectplus.utils.FragmentObserver
import com.bribeno.connectplus.utils.SizeInt
import com.bribeno.connectplus.utils.getStatusBarHeight
import com.bribeno.connectplus.utils.openGoogleMaps
import com.bribeno.connectplus.utils.openUriInBrowser
import com.bribeno.connectplus.utils.settingsAlert
import com.bribeno.connectplus.utils.snackBar
import com.bribeno.connectplus.utils.loadImage
import com.bribeno.connectplus.utils.recycle
import kotlinx.coroutines.flow.onEach
import kotlin.math.roundToInt
import org.koin.core.parameter.DefinitionParameters
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.PermissionRequest

class CalendarEventDetailFragment :
    MvvmFragment<FragmentCalendarEventDetailBinding, CalendarEventDetailsViewModel>(),
    HasToolbarOwner,
    EventInfoAdapter.Listener,
    BottomSheetMenuCallback,
    OnAlertActionListener,
    EasyPermissions.PermissionCallbacks {
    /**
     * DELETE_ALERT_ID and SYNC_MENU_ID are both 0 but cannot clash, because they are checked in
     * separate callbacks, one for alert actions and one for bottom-menu items.
     */
    companion object {
        /**
         * Set only by create; viewModelParameters reads it with !!, so a fragment built without
         * create throws there.
         */
        private const val CALENDAR_EVENT_ID_KEY = "args.event_id"

        private const val DELETE_ALERT_ID = 0

        private const val SYNC_MENU_ID = 0
        private const val EDIT_MENU_ID = 1
        private const val DELETE_MENU_ID = 2

        private const val CALENDAR_PERMISSIONS = 1

        /**
         * Packs the deleted event's id under REQUEST_DELETED_KEY, and deletedEventIdFromBundle
         * unpacks it for the listening screen, giving null if the key is absent.
         */
        private fun deletedEventIdToBundle(eventId: String) = bundleOf(
            REQUEST_DELETED_KEY to eventId,
        )

        fun deletedEventIdFromBundle(bundle: Bundle): String? {
            return bundle.getString(REQUEST_DELETED_KEY)
        }

        /**
         * Width 25 and height 13: onViewCreated sets the image height to 13/25 of its width, so a
         * 1000px-wide image becomes 520px tall.
         */
        val EVENT_IMAGE_ASPECT_RATIO = SizeInt(25, 13)

        const val REQUEST_DELETED_KEY = "ed.request.event_deleted"
        /**
         * Republishes the edit screen's update result under this fragment's own key (see
         * onFragmentResult).
         */
        const val REQUEST_EVENT_UPDATED_KEY = "ed.request.event_updated"

        fun create(eventId: String) = CalendarEventDetailFragment().apply {
            arguments = bundleOf(
                CALENDAR_EVENT_ID_KEY to eventId,
            )
        }
    }

    /**
     * Non-null only while the edit tutorial is on screen; its dismiss listener sets it back to
     * null, which lets back presses and later tutorials go through again.
     */
    private var tutorial: TutorialView? = null

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentCalendarEventDetailBinding =
        CalendarEventDetailFragmentBindingInflaterClosure
    override val viewModelClass = CalendarEventDetailsViewModel::class

    override fun viewModelParameters(): () -> DefinitionParameters {
        val eventId = requireArguments().getString(CALENDAR_EVENT_ID_KEY)!!
        return CalendarEventDetailFragmentViewModelParametersClosure(eventId)
    }

    override val toolbarConfiguration = ToolbarOwner.Configuration(
        toolbarTitle = appContext.getString(R.string.title_event_details),
        optionsMenuId = R.menu.filter_menu,
    )

    override val checkedBottomMenuItem = BottomNavigationMenuItem.CALENDAR

    /**
     * Only the edit screen's update key is listed, and it is the one case onFragmentResult
     * handles.
     */
    override val fragmentResultKeys: List<String> = listOf(
        CalendarEventCreateFragment.REQUEST_EVENT_UPDATED_KEY,
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Posted so it runs after layout, when image.width is measured; run earlier, the width
        // would be 0 and so would the height. The cast requires the image's parent to be a
        // LinearLayout.
        binding.image.post {
            val layoutParams =
                binding.image.layoutParams as LinearLayout.LayoutParams
            layoutParams.height =
                (EVENT_IMAGE_ASPECT_RATIO.height.toFloat() / EVENT_IMAGE_ASPECT_RATIO.width *
                    binding.image.width).roundToInt()
            binding.image.layoutParams = layoutParams
        }

        val adapter = EventInfoAdapter(this)
        binding.recyclerView.adapter = adapter
        subscribeUi(adapter)
    }

    override fun onDestroyView() {
        with(binding) {
            // Recycles the image before super tears down the view and binding.
            image.recycle()
        }
        super.onDestroyView()
    }

    override fun onBackPressed() {
        // While the tutorial is showing, back only dismisses it and does not leave the screen.
        if (tutorial != null) {
            tutorial?.dismiss()
        } else {
            super.onBackPressed()
        }
    }

    override fun onFilterActionOptionsItemSelected() {
        openSyncMenu()
    }

    override fun onRetryFromError() {
        viewModel.refresh()
    }

    override fun onFragmentResult(key: String, result: Bundle) {
        when (key) {
            CalendarEventCreateFragment.REQUEST_EVENT_UPDATED_KEY -> {
                viewModel.refresh()
                // Forwards the same bundle so the screen that opened these details also learns the
                // event changed.
                setFragmentResult(REQUEST_EVENT_UPDATED_KEY, result)
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied and, when all are granted, the @AfterPermissionGranted method.
        EasyPermissions.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults,
            this
        )
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        // queryCalendars() is run by EasyPermissions as the @AfterPermissionGranted method
    }

    /**
     * On denial the user is sent toward the app settings, since the sync cannot proceed without
     * both calendar permissions.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        settingsAlert(
            getString(R.string.error_no_calendar_permissions),
            getString(R.string.warning_go_to_settings),
        )
    }

    override fun onEventInfoClicked(view: View, eventInfo: EventInfo) {
        // The subtitle doubles as data: a map query for places, a URI for websites. Other row
        // kinds do nothing on click.
        if (eventInfo is EventInfo.Place) {
            activity?.openGoogleMaps(eventInfo.subtitle)
        } else if (eventInfo is EventInfo.Website) {
            activity?.openUriInBrowser(Uri.parse(eventInfo.subtitle))
        }
    }

    override fun onBottomMenuItemSelected(item: BottomMenuItem) {
        // These ids match the items built in openSyncMenu; edit and delete only appear when
        // editDeleteEventAllowed was true.
        when (item.id) {
            SYNC_MENU_ID -> {
                attemptQueryCalendars()
            }
            EDIT_MENU_ID -> {
                navigateTo(CalendarEventCreateFragment.create(viewModel.eventId))
            }
            DELETE_MENU_ID -> {
                attemptDelete()
            }
        }
    }

    override fun onAlertActionClicked(action: CustomAlertAction) {
        // Only the delete confirmation's action deletes; any other action id is ignored.
        if (action.id == DELETE_ALERT_ID) {
            viewModel.delete()
        }
    }

    private fun subscribeUi(adapter: EventInfoAdapter) {
        val stateFlow = viewModel.stateFlow
            .onEach(CalendarEventDetailFragmentSubscribeUiClosure(adapter, this))
        FragmentObserver(this, stateFlow, CalendarEventDetailFragmentSubscribeUiInlinedObserveInClosure())

        val eventsFlow = viewModel.eventsFlow.onEach { uiEvent ->
            if (uiEvent is CalendarEventDetailsViewModel.UiEvent.EventSyncedToDeviceCalendar) {
                snackBar(getString(R.string.success_sync_calendar_event))
            } else if (uiEvent is CalendarEventDetailsViewModel.UiEvent.EventDeleted) {
                // The result is set before popping back so the previous screen receives the
                // deleted id on return.
                setFragmentResult(REQUEST_DELETED_KEY, deletedEventIdToBundle(viewModel.eventId))
                activity?.onBackPressed()
            } else if (uiEvent is CalendarEventDetailsViewModel.UiEvent.ShowEditEventTutorial) {
                // Posted so the tutorial is shown after the current layout pass, once the view is
                // attached.
                binding.title.post { showEditEventTutorial() }
            }
        }
        FragmentObserver(this, eventsFlow, CalendarEventDetailFragmentSubscribeUiInlinedObserveInClosure2())
    }

    fun bindView(event: EventModel) {
        with(binding) {
            title.text = event.title
            description.text = event.details
            with(image) {
                isVisible = !event.mainImageUrl.isNullOrEmpty()
                // With a null or empty URL the image is hidden and nothing is loaded.
                if (!event.mainImageUrl.isNullOrEmpty()) {
                    image.loadImage(event.mainImageUrl)
                }
            }
        }
    }

    private fun showEditEventTutorial() {
        // Prevents a second tutorial from stacking on one already shown.
        if (tutorial != null) return

        val screenWidth = (requireContext().resources.displayMetrics.widthPixels)
        val toolbarHeight =
            requireContext().resources.getDimensionPixelSize(R.dimen.toolbar_height)
        val holeSize = 50.dpToPx
        // Top of the hole, centred vertically on the toolbar below the status bar
        val holeHeightWithStatusBar =
            requireContext().getStatusBarHeight() + toolbarHeight / 2.0f - holeSize / 2.0f
        // The hole is placed against the right screen edge, because x = screenWidth - holeSize
        // with width holeSize.
        val config = Config(
            tooltipText = requireContext().getString(R.string.tutorial_cal_event_edit),
            tooltipPosition = TooltipPosition.BOTTOM,
            holeStyle = HoleStyle.RoundRect(
                x = (screenWidth - holeSize).toFloat(),
                y = holeHeightWithStatusBar,
                width = holeSize.toFloat(),
                height = holeSize.toFloat(),
                radius = 4.dpToPx.toFloat(),
            )
        )

        // Attached to the activity's content view so the overlay covers the whole screen, toolbar
        // included.
        val container = requireActivity().findViewById<ViewGroup>(android.R.id.content)
        // Show may return null, in which case tutorial stays null and no dismiss listener is set.
        tutorial = TutorialView.show(container, config)?.apply {
            setOnDismissListener {
                tutorial = null
                viewModel.onEditEventTutorialDismiss()
            }
        }
    }

    private fun openSyncMenu() {
        // Reads the current state value at the moment the menu opens, so the menu does not update
        // if the state changes while it is open.
        val menuItems = if (viewModel.stateFlow.value.editDeleteEventAllowed) {
            arrayOf(
                BottomMenuItem(
                    id = SYNC_MENU_ID,
                    name = getString(R.string.label_sync_event),
                    iconRes = R.drawable.ic_sync,
                ),
                BottomMenuItem(
                    id = EDIT_MENU_ID,
                    name = getString(R.string.label_edit_event),
                    iconRes = R.drawable.ic_edit,
                ),
                BottomMenuItem(
                    id = DELETE_MENU_ID,
                    name = getString(R.string.label_delete_event),
                    iconRes = R.drawable.ic_delete,
                    false,
                ),
            )
        } else {
            arrayOf(
                BottomMenuItem(
                    id = SYNC_MENU_ID,
                    name = getString(R.string.label_sync_event),
                    iconRes = R.drawable.ic_sync,
                ),
            )
        }
        BottomSheetMenu.newInstance(menuItems).show(childFragmentManager, "")
    }

    private fun attemptQueryCalendars() {
        // Try to check to see if we are granted the permissions we need.
        // If we don't have them, then we request them through the EasyPermissions flow.
        val perms = arrayOf(
            Manifest.permission.READ_CALENDAR,
            Manifest.permission.WRITE_CALENDAR
        )

        // Both permissions are required; if either is missing, both are requested under
        // CALENDAR_PERMISSIONS.
        if (!EasyPermissions.hasPermissions(
                requireContext(), perms[0],
                perms[1]
            )
        ) {
            EasyPermissions.requestPermissions(
                PermissionRequest.Builder(
                    this,
                    CALENDAR_PERMISSIONS,
                    perms[0],
                    perms[1]
                ).setRationale(null).build()
            )
        } else {
            queryCalendars()
        }
    }

    /**
     * EasyPermissions calls this after a grant for request code CALENDAR_PERMISSIONS, so the
     * granted path needs no code in onPermissionsGranted.
     */
    @AfterPermissionGranted(CALENDAR_PERMISSIONS)
    private fun queryCalendars() {
        viewModel.syncToDeviceCalendar()
    }

    private fun attemptDelete() {
        // A confirmation with an empty message whose single action uses DELETE_ALERT_ID, the id
        // onAlertActionClicked checks before deleting.
        CustomAlertDialog.newInstance(
            getString(R.string.title_warning_event_delete),
            "",
            CustomAlertAction(
                id = DELETE_ALERT_ID,
                title = getString(R.string.label_delete),
                type = CustomAlertActionType.RED,
            )
        ).show(childFragmentManager, "")
    }
}
