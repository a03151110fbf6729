/*
 * Runs the screen for creating or editing a calendar event. Form values live in view-model fields,
 * and this fragment binds them to its inputs. Clicks open date, time, timezone, group, location
 * and photo pickers. Their answers come back through picker listeners, onFragmentResult,
 * onSelectionFinished and the MediaFragment photo callbacks, and are written into those fields or
 * passed to view-model handlers. subscribeUi runs once from onViewCreated and collects the state,
 * event and per-field flows to redraw the form. The companion create overloads set either an event
 * id or a start date, and that choice feeds the view-model parameters.
 */
package com.bribeno.connectplus.presentation.calendarEventCreate

import android.app.TimePickerDialog
import android.graphics.Rect
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.util.Pair
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import com.bribeno.connectplus.appContext
import com.bribeno.connectplus.R
import com.bribeno.connectplus.databinding.FragmentCalendarEventCreateBinding
import com.bribeno.connectplus.presentation.base.GlideApp
import com.bribeno.connectplus.presentation.base.HasToolbarOwner
import com.bribeno.connectplus.presentation.base.MediaFragment
import com.bribeno.connectplus.presentation.calendarEventDetails.CalendarEventDetailFragment
import com.bribeno.connectplus.presentation.components.selection.SingleChoiceSelectBottomSheetFragment
import com.bribeno.connectplus.presentation.components.tutorial.Config
import com.bribeno.connectplus.presentation.components.tutorial.HoleStyle
import com.bribeno.connectplus.presentation.components.tutorial.TooltipPosition
import com.bribeno.connectplus.presentation.components.tutorial.TutorialView
import com.bribeno.connectplus.presentation.customViews.CustomAlertAction
import com.bribeno.connectplus.presentation.customViews.CustomAlertDialog
import com.bribeno.connectplus.presentation.customViews.OnAlertActionListener
import com.bribeno.connectplus.presentation.customViews.bottomSheetMenu.BottomMenuItem
import com.bribeno.connectplus.presentation.customViews.bottomSheetMenu.BottomSheetMenu
import com.bribeno.connectplus.presentation.customViews.bottomSheetMenu.BottomSheetMenuCallback
import com.bribeno.connectplus.presentation.customViews.multipleSelectionDialog.ItemSelectionCallback
import com.bribeno.connectplus.presentation.customViews.multipleSelectionDialog.SelectableItemModel
import com.bribeno.connectplus.presentation.extensions.dpToPx
import com.bribeno.connectplus.presentation.extensions.hideKeyboard
import com.bribeno.connectplus.presentation.fields.bindFormField
import com.bribeno.connectplus.presentation.locationSearch.LocationSearchFragment
import com.bribeno.connectplus.presentation.main.BottomNavigationMenuItem
import com.bribeno.connectplus.presentation.main.ToolbarOwner
import com.bribeno.connectplus.presentation.usergroups.SelectUserGroupsFragment
import com.bribeno.connectplus.utils.ApplicationSkin
import com.bribeno.connectplus.utils.DateUtils
import com.bribeno.connectplus.utils.FragmentObserver
import com.bribeno.connectplus.utils.requiredFieldTitle
import com.bribeno.connectplus.utils.toast
import java.io.File
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZoneOffset
import kotlinx.coroutines.flow.onEach
import kotlin.reflect.KClass
import org.koin.core.parameter.DefinitionParameters

/**
 * The image aspect ratio passed to MediaFragment is taken from
 * CalendarEventDetailFragment.EVENT_IMAGE_ASPECT_RATIO, so photos chosen here share the details
 * screen's width-to-height ratio.
 */
class CalendarEventCreateFragment
    : MediaFragment<FragmentCalendarEventCreateBinding, CalendarEventCreateViewModel>(
    true,
    CalendarEventDetailFragment.EVENT_IMAGE_ASPECT_RATIO.width.toFloat(),
    CalendarEventDetailFragment.EVENT_IMAGE_ASPECT_RATIO.height.toFloat()
), HasToolbarOwner, BottomSheetMenuCallback, ItemSelectionCallback, OnAlertActionListener{

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentCalendarEventCreateBinding = CalendarEventCreateFragmentBindingInflaterClosure
    override val viewModelClass: KClass<CalendarEventCreateViewModel> get() = CalendarEventCreateViewModel::class
    // The toolbar starts with an empty title; handleState sets the real title once the mode is
    // known.
    override val toolbarConfiguration: ToolbarOwner.Configuration
        get() = ToolbarOwner.Configuration("")
    // These are the result keys this screen listens for, and onFragmentResult has one branch for
    // each of the three; a key added here needs a matching branch there.
    override val fragmentResultKeys: List<String> get() = listOf(
        SelectUserGroupsFragment.REQUEST_KEY,
        LocationSearchFragment.REQUEST_LOCATION_SELECTED_KEY,
        SELECT_TIMEZONE_REQUEST_ID_KEY
    )
    override val checkedBottomMenuItem: BottomNavigationMenuItem
        get() = BottomNavigationMenuItem.CALENDAR

    // Read by onSelectionFinished to decide what a multi-selection result means, and reset to null
    // after every result.
    private var shownSelectionDialog: ShownSelectionDialog? = null
    // Path of the intermediate photo file, stored by setIntermediatePhotoFilePath and turned into
    // a Uri by getIntermediatePhotoFileUri; it is reset to an empty string when the image is
    // deleted.
    private var tempImagePath: String = ""
    // Non-null only while the required-fields tutorial overlay is on screen; this prevents a
    // second overlay and lets back press close it.
    private var tutorial: TutorialView? = null

    private enum class ShownSelectionDialog {
        GROUPS
    }

    // Only one argument is set by the create overloads, so the other reaches the view model as
    // null; the safe cast also gives null if the stored start date is missing or of another type.
    override fun viewModelParameters(): () -> DefinitionParameters = CalendarEventCreateFragmentViewModelParametersClosure(
        arguments?.getString(EVENT_ID_KEY),
        arguments?.get(START_CALENDAR_KEY) as? LocalDate
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val context = view.context
        // The empty preview is tinted with the current skin's primary color at alpha 51 out of
        // 255, about 20% opacity.
        binding.imagePreview.background = ShapeDrawable(RectShape()).apply {
            paint.color = ApplicationSkin.currentPrimaryColor
            alpha = 51
        }
        binding.eventTitleLabel.text = context.requiredFieldTitle(R.string.label_event_title)
        binding.eventDateLabel.text = context.requiredFieldTitle(R.string.label_event_date)
        binding.userGroupLabel.text = context.requiredFieldTitle(R.string.label_event_user_group)
        binding.timezoneLabel.text = context.requiredFieldTitle(R.string.label_timezone)
        binding.eventDetailsLabel.text = context.requiredFieldTitle(R.string.label_event_details)

        // The click listener toggles the switch itself and then copies isChecked into the field;
        // the allDayField observer in subscribeUi writes the same value back. setData runs before
        // onChangedIsAllDay so the view model sees the new value.
        binding.allDaySwitch.setOnClickListener {
            binding.allDaySwitch.toggle()
            viewModel.allDayField.setData(binding.allDaySwitch.isChecked)
            viewModel.onChangedIsAllDay()
        }
        binding.dateInput.setOnClickListener {
            promptDate()
        }
        binding.eventStartTimeInput.setOnClickListener {
            // Time pickers open only when all-day is explicitly false; a null field value also
            // blocks them, because null == false is false.
            if (viewModel.allDayField.value() == false) {
                promptStartTime()
            }
        }
        binding.eventEndTimeInput.setOnClickListener {
            if (viewModel.allDayField.value() == false) {
                promptEndTime()
            }
        }
        binding.userGroupInput.setOnClickListener {
            showGroupSelector()
        }
        binding.locationInput.setOnClickListener {
            // The current location is passed in so the search screen can start from it; the pick
            // comes back under REQUEST_LOCATION_SELECTED_KEY.
            navigateTo(LocationSearchFragment.create(viewModel.locationField.value()))
        }
        binding.timezoneInput.setOnClickListener {
            showTimezoneSelector()
        }
        binding.sendNotificationSwitch.setOnClickListener {
            binding.sendNotificationSwitch.toggle()
            viewModel.sendNotificationField.setData(binding.sendNotificationSwitch.isChecked)
        }
        binding.icCamera.setOnClickListener {
            openChoiceMenu()
        }
        binding.uploadImageAction.setOnClickListener {
            openChoiceMenu()
        }
        binding.deleteImageAction.setOnClickListener {
            // Clearing the temp path together with the view-model image drops both the pending
            // photo file and the chosen image.
            tempImagePath = ""
            viewModel.onImageRemoved()
        }
        binding.createEventAction.setOnClickListener {
            viewModel.onSaveClicked()
        }
        binding.cancelAction.setOnClickListener {
            // Cancel uses the activity back path, so it goes through onBackPressed just as the
            // system back key does.
            activity?.onBackPressed()
        }

        subscribeUi()
    }

    override fun onRetryFromError() {
        viewModel.retry()
    }

    // While the tutorial is shown, a back press only dismisses it. Otherwise the keyboard is
    // hidden if the title has focus, and then the base back handling runs.
    override fun onBackPressed() {
        val tutorial: TutorialView? = tutorial
        if (tutorial != null) {
            tutorial.dismiss()
            return
        }

        if (binding.eventTitleInput.isFocused) {
            val context = binding.eventTitleInput.context
            context.hideKeyboard(binding.eventTitleInput)
        }
        super.onBackPressed()
    }

    // A null location result returns early and keeps the existing location. The group result is
    // stored even when fromBundle returns null. A null timezone result is ignored.
    override fun onFragmentResult(key: String, result: Bundle) {
        when (key) {
            SelectUserGroupsFragment.REQUEST_KEY -> {
                val group = SelectUserGroupsFragment.fromBundle(result)
                viewModel.userGroupField.setData(group)
            }
            LocationSearchFragment.REQUEST_LOCATION_SELECTED_KEY -> {
                val location = LocationSearchFragment.fromBundle(result)
                viewModel.locationField.setData(location ?: return)
            }
            SELECT_TIMEZONE_REQUEST_ID_KEY -> SingleChoiceSelectBottomSheetFragment.fromBundle(result)?.let {
                onTimezoneSelected(it)
            }
        }
    }

    // Uses the first selected item's id, or null when nothing is selected. With no dialog
    // recorded, the result is dropped; the marker is cleared either way.
    override fun onSelectionFinished(list: List<SelectableItemModel>) {
        val itemId = list.firstOrNull {
            it.isSelected
        }?.id
        when (shownSelectionDialog) {
            ShownSelectionDialog.GROUPS -> onGroupSelected(itemId)
            null -> Unit
        }
        shownSelectionDialog = null
    }

    // Menu item ids match the two constants used by openChoiceMenu.
    override fun onBottomMenuItemSelected(item: BottomMenuItem) {
        when (item.id) {
            TAKE_CAMERA_PICTURE_ID -> attemptCameraPicture()
            CHOOSE_GALLERY_PICTURE_ID -> attemptGalleryPicture()
        }
    }

    // Built from whatever path setIntermediatePhotoFilePath last stored.
    override fun getIntermediatePhotoFileUri(): Uri = Uri.fromFile(File(tempImagePath))

    override fun setIntermediatePhotoFilePath(path: String) {
        tempImagePath = path
    }

    override fun finishedChoosePhoto(finalUri: Uri) {
        viewModel.imageUriField.setData(finalUri)
    }

    // Adds the blocking loading indicator on top of the base class's loading handling.
    override fun onLoadingChanged(loading: Boolean) {
        super.onLoadingChanged(loading)
        baseBinding.isLoadingIndicatorBlocking.isVisible = loading
    }

    private fun subscribeUi() {
        // The mode is read once from the current state value, not observed. This means edit-mode
        // texts appear only if the mode is already EDIT when the view is created.
        if (viewModel.stateFlow.value.mode == CalendarEventCreateViewModel.Mode.EDIT) {
            binding.title.setText(R.string.label_edit_event)
            binding.createEventAction.setText(R.string.label_update_event)
        }

        // The state and event flows are collected for the fragment through FragmentObserver; each
        // closure gets this fragment as a receiver.
        FragmentObserver(
            this,
            viewModel.stateFlow.onEach(CalendarEventCreateFragmentSubscribeUiClosure(this)),
            CalendarEventCreateFragmentSubscribeUiInlinedObserveInClosure()
        )

        FragmentObserver(
            this,
            viewModel.eventsFlow.onEach(CalendarEventCreateFragmentSubscribeUiClosure2(this)),
            CalendarEventCreateFragmentSubscribeUiInlinedObserveInClosure2()
        )

        // Text fields are bound twice, to the input for its value and to the surrounding layout.
        binding.eventTitleInput.bindFormField(viewModel.titleField, this)
        binding.eventTitleInputLayout.bindFormField(viewModel.titleField, this)
        FragmentObserver(
            this,
            viewModel.allDayField.data
                .onEach {
                    binding.allDaySwitch.isChecked = it
                },
            CalendarEventCreateFragmentSubscribeUiInlinedObserveInClosure3()
        )
        // The single date layout is bound to both startDateField and endDateField, because one
        // range picker sets both.
        binding.dateInputLayout.bindFormField(viewModel.startDateField, this)
        binding.dateInputLayout.bindFormField(viewModel.endDateField, this)
        // Group, location and timezone inputs are filled by closures that observe their fields,
        // while the matching layouts get the usual form-field binding.
        FragmentObserver(
            this,
            viewModel.userGroupField.data
                .onEach(CalendarEventCreateFragmentSubscribeUiInlinedBindFormFieldAnyClosure(binding.userGroupInput, this)),
            CalendarEventCreateFragmentSubscribeUiInlinedBindFormFieldAnyClosure2()
        )
        binding.userGroupInputLayout.bindFormField(viewModel.userGroupField, this)
        FragmentObserver(
            this,
            viewModel.locationField.data
                .onEach(CalendarEventCreateFragmentSubscribeUiInlinedBindFormFieldAnyClosure3(binding.locationInput)),
            CalendarEventCreateFragmentSubscribeUiInlinedBindFormFieldAnyClosure4()
        )
        binding.locationInputLayout.bindFormField(viewModel.locationField, this)
        FragmentObserver(
            this,
            viewModel.timezoneField.data
                .onEach(CalendarEventCreateFragmentSubscribeUiInlinedBindFormFieldAnyClosure5(binding.timezoneInput)),
            CalendarEventCreateFragmentSubscribeUiInlinedBindFormFieldAnyClosure6()
        )
        binding.timezoneInputLayout.bindFormField(viewModel.timezoneField, this)
        binding.detailsInput.bindFormField(viewModel.detailsField, this)
        binding.detailsInputLayout.bindFormField(viewModel.detailsField, this)
        binding.webLinkInput.bindFormField(viewModel.webLinkField, this)
        binding.webLinkInputLayout.bindFormField(viewModel.webLinkField, this)
        FragmentObserver(
            this,
            viewModel.sendNotificationField.data
                .onEach {
                    binding.sendNotificationSwitch.isChecked = it
                },
            CalendarEventCreateFragmentSubscribeUiInlinedObserveInClosure4()
        )
        // A non-null image URI hides the camera icon and shows the delete action; Glide loads the
        // same value, null included, into the preview.
        FragmentObserver(
            this,
            viewModel.imageUriField.data
                .onEach { imagePath ->
                    binding.icCamera.isGone = imagePath != null
                    binding.deleteImageAction.isVisible = imagePath != null
                    GlideApp.with(binding.imagePreview.context)
                        .load(imagePath)
                        .into(binding.imagePreview)
                },
            CalendarEventCreateFragmentSubscribeUiInlinedObserveInClosure5()
        )
    }

    // internal rather than private, so code in the same module outside this class can call it. The
    // toolbar title follows the mode, and the date, time and AM/PM texts come from the state's
    // preformatted values.
    internal fun handleState(state: CalendarEventCreateViewModel.UiState) {
        when (state.mode) {
            CalendarEventCreateViewModel.Mode.CREATE -> toolbarOwner?.setTitle(getString(R.string.title_add_event))
            CalendarEventCreateViewModel.Mode.EDIT -> toolbarOwner?.setTitle(getString(R.string.title_edit_event))
            else -> Unit
        }

        binding.dateInput.setText(state.dateFormatted)
        binding.eventStartTimeInput.setText(state.startTimeFormatted)
        binding.eventEndTimeInput.setText(state.endTimeFormatted)
        bindAmPm(binding.eventStartTimeAmPm, state.isStartTimeAM)
        bindAmPm(binding.eventEndTimeAmPm, state.isEndTimeAM)
    }

    // internal for the same reason as handleState. For created and updated events, the toast uses
    // the application context and the result is set before navigating back, so the listener
    // receives the id once this screen is gone.
    internal fun handleEvent(event: CalendarEventCreateViewModel.UiEvent) {
        when (event) {
            is CalendarEventCreateViewModel.UiEvent.FormError -> {
                showFormErrorAlert()
            }
            is CalendarEventCreateViewModel.UiEvent.EventCreated -> {
                appContext.toast(getString(R.string.calendar_event_create_success))
                setFragmentResult(REQUEST_EVENT_CREATED_KEY, createdEventIdToBundle(event.id))
                activity?.onBackPressed()
            }
            is CalendarEventCreateViewModel.UiEvent.EventUpdated -> {
                appContext.toast(getString(R.string.calendar_event_update_success))
                setFragmentResult(REQUEST_EVENT_UPDATED_KEY, updatedEventIdToBundle(event.id))
                activity?.onBackPressed()
            }
            is CalendarEventCreateViewModel.UiEvent.ShowEventRequiredFieldsTutorial -> {
                // Posting to the label's queue delays the tutorial until after a layout pass, so
                // getGlobalVisibleRect reads real positions.
                binding.eventTitleLabel.post {
                    showEventRequiredFieldsTutorial()
                }
            }
            else ->
                return
        }
    }

    // The overlay hole spans the full screen width. It starts 10dp above the title label, and its
    // fourth value is the input bottom minus the label top plus 20dp. For example, at 2 px per dp
    // with the label top at 300 and the input bottom at 500, the values are 280 and 240, which
    // leaves 10dp of margin below the input. Dismissing clears the field and notifies the view
    // model.
    private fun showEventRequiredFieldsTutorial() {
        // Repeated tutorial events are ignored while one is already shown.
        if (tutorial != null) {
            return
        }
        val screenWidth = requireContext().resources.displayMetrics.widthPixels
        val titleLabelRect = Rect().also {
            binding.eventTitleLabel.getGlobalVisibleRect(it)
        }
        val titleInputRect = Rect().also {
            binding.eventTitleInputLayout.getGlobalVisibleRect(it)
        }
        Config(
            requireContext().getString(R.string.tutorial_cal_event_required_fields),
            TooltipPosition.TOP_LEFT,
            HoleStyle.Rect(
                0f,
                titleLabelRect.top.toFloat() - 10.dpToPx,
                screenWidth.toFloat(),
                titleInputRect.bottom.toFloat() - titleLabelRect.top.toFloat() + 20.dpToPx
            )
        ).run {
            val contentView = requireActivity().findViewById<ViewGroup>(android.R.id.content)
            tutorial = TutorialView.show(contentView, this)
            tutorial?.setOnDismissListener {
                tutorial = null
                viewModel.onEventRequiredFieldsTutorialDismiss()
            }
        }
    }

    // Greys out the half of "AM | PM" that is not selected
    private fun bindAmPm(tv: TextView, isAM: Boolean) {
        val builder = SpannableStringBuilder()
        if (isAM) {
            builder.append("AM")
            // Kotlin evaluates arguments left to right, so the start is taken as 2 before " | PM"
            // is appended and the end as 7, which greys " | PM".
            builder.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        tv.context,
                        R.color.grey_BFC1CA
                    )
                ), builder.length, builder.append(" | PM").length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        } else {
            // Here the span runs from 0 to 5 over "AM | ". SPAN_INCLUSIVE_EXCLUSIVE keeps the "PM"
            // appended next at index 5 out of the grey span.
            builder.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        tv.context,
                        R.color.grey_BFC1CA
                    )
                ), builder.length, builder.append("AM | ").length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            builder.append("PM")
        }
        // SpannedString freezes the builder into an immutable copy for the view.
        tv.text = SpannedString(builder)
    }

    // The local date-time is read as if it were UTC, matching the UTC epoch millis used by
    // MaterialDatePicker. A missing value falls back to today's midnight.
    private fun instantForDateRangePicker(time: LocalDateTime?): Instant = time?.toInstant(ZoneOffset.UTC)
        ?: LocalDate.now().atStartOfDay().toInstant(ZoneOffset.UTC)

    private fun promptDate() {
        val start = instantForDateRangePicker(viewModel.startDateField.value())
        val end = instantForDateRangePicker(viewModel.endDateField.value()?.let { DateUtils.startOfDay(it) })

        // The range picker opens on the current start and end. DateValidatorPointForward disables
        // days before the current start, or before today when no start is set.
        MaterialDatePicker.Builder.dateRangePicker()
            .setTitleText(getString(R.string.label_event_date))
            .setSelection(Pair(start.toEpochMilli(), end.toEpochMilli()))
            .setCalendarConstraints(
                CalendarConstraints.Builder()
                    .setValidator(DateValidatorPointForward.from(start.toEpochMilli()))
                    .build()
            )
            .build()
            .apply {
                addOnPositiveButtonClickListener {
                    // Each selected millisecond value is read back in UTC and set to midnight,
                    // undoing the UTC reading in instantForDateRangePicker so the calendar day
                    // does not shift.
                    val startDate = LocalDateTime.of(
                        Instant.ofEpochMilli(it.first).atZone(ZoneId.of("UTC")).toLocalDate(),
                        LocalTime.of(0, 0)
                    )
                    val endDate = LocalDateTime.of(
                        Instant.ofEpochMilli(it.second).atZone(ZoneId.of("UTC")).toLocalDate(),
                        LocalTime.of(0, 0)
                    )
                    viewModel.onChangeDate(startDate, endDate)
                }
            }.show(childFragmentManager, "")
    }

    private fun promptStartTime() {
        // Without a start date the picker does not open; the closure receives the date and this
        // fragment to apply the chosen time.
        val date = viewModel.startDateField.value()?.toLocalDate() ?: return

        showTimePicker(CalendarEventCreateFragmentPromptStartTimeClosure(date, this))
    }

    private fun promptEndTime() {
        // Same as the start time, but keyed to the end date.
        val date = viewModel.endDateField.value()?.toLocalDate() ?: return

        showTimePicker(CalendarEventCreateFragmentPromptEndTimeClosure(date, this))
    }

    // The dialog always opens at 00:00 in 12-hour mode, since the last argument turns the 24-hour
    // view off.
    private fun showTimePicker(action: (hourOfDay: Int, minute: Int) -> Unit) {
        TimePickerDialog(
            requireContext(),
            { _, hour, minute -> action(hour, minute) },
            0, 0, false
        ).show()
    }

    private fun showTimezoneSelector() {
        // Nothing opens until timezones are loaded into the state. Each option is marked selected
        // when its id matches the current field.
        val timezones = viewModel.stateFlow.value.timezones ?: return
        val options = timezones.map { timezone ->
            SelectableItemModel(
                timezone.id,
                timezone.title,
                timezone.id == viewModel.timezoneField.value()?.id
            )
        }
        // The choice returns through SELECT_TIMEZONE_REQUEST_ID_KEY into onFragmentResult, which
        // calls onTimezoneSelected.
        SingleChoiceSelectBottomSheetFragment
            .create(
                options,
                SELECT_TIMEZONE_REQUEST_ID_KEY
            )
            .show(parentFragmentManager, "")
    }

    private fun showGroupSelector() {
        val context = requireContext()
        // The keyboard is hidden before leaving the screen. The current group id is passed so the
        // selector can mark it, and the group comes back under
        // SelectUserGroupsFragment.REQUEST_KEY.
        context.hideKeyboard(binding.eventTitleInput)
        val selectedGroupId = viewModel.userGroupField.value()?.id
        navigationCallback?.changeFragment(SelectUserGroupsFragment.create(selectedGroupId, true))
    }

    // A null id, groups not yet loaded, or an id with no match all set the field to null, which
    // clears the group.
    private fun onGroupSelected(id: String?) {
        viewModel.userGroupField.setData(
            id?.let { selectedId ->
                viewModel.stateFlow.value.groups?.firstOrNull { group -> group.id == selectedId }
            }
        )
    }

    private fun onTimezoneSelected(item: SelectableItemModel) {
        // Unlike an unknown id, which clears the field, unloaded timezones return early and leave
        // the current value alone.
        val timezones = viewModel.stateFlow.value.timezones ?: return
        val selectedTimezone = timezones.firstOrNull {
            it.id == item.id
        }
        viewModel.timezoneField.setData(selectedTimezone)
    }

    // Shown for FormError events, in the child fragment manager.
    private fun showFormErrorAlert() {
        CustomAlertDialog.newInstance(
            getString(R.string.title_error_create_event),
            getString(R.string.body_error_create_event)
        ).show(childFragmentManager, "")
    }

    // The item ids chosen here are the ones onBottomMenuItemSelected switches on.
    private fun openChoiceMenu() {
        val items = arrayOf(
            BottomMenuItem(TAKE_CAMERA_PICTURE_ID, getString(R.string.label_camera_picture)),
            BottomMenuItem(CHOOSE_GALLERY_PICTURE_ID, getString(R.string.label_gallery_picture))
        )
        BottomSheetMenu.newInstance(items).show(childFragmentManager, "")
    }

    // Alert actions are received but intentionally do nothing here.
    override fun onAlertActionClicked(action: CustomAlertAction) { }

    // Each result bundle stores the event id under the same string as its request key; the public
    // FromBundle readers return null when the key is absent.
    companion object {
        const val REQUEST_EVENT_CREATED_KEY = "ec.request.event_created"
        private fun createdEventIdToBundle(eventId: String): Bundle = bundleOf(REQUEST_EVENT_CREATED_KEY to eventId)
        fun createdEventIdFromBundle(bundle: Bundle): String? = bundle.getString(REQUEST_EVENT_CREATED_KEY)

        const val REQUEST_EVENT_UPDATED_KEY = "ec.request.event_updated"
        private fun updatedEventIdToBundle(eventId: String): Bundle = bundleOf(REQUEST_EVENT_UPDATED_KEY to eventId)
        fun updatedEventIdFromBundle(bundle: Bundle): String? = bundle.getString(REQUEST_EVENT_UPDATED_KEY)

        private const val EVENT_ID_KEY = "EVENT_ID_KEY"
        private const val START_CALENDAR_KEY = "START_CALENDAR_KEY"
        private const val SELECT_TIMEZONE_REQUEST_ID_KEY = "single_choice_timezone_selected"
        private const val TAKE_CAMERA_PICTURE_ID = 0
        private const val CHOOSE_GALLERY_PICTURE_ID = 1

        /**
         * Opens the form for a new event starting on the given date; the view model receives a
         * null event id.
         */
        fun create(startDate: LocalDate): CalendarEventCreateFragment = CalendarEventCreateFragment().apply {
            arguments = bundleOf(START_CALENDAR_KEY to startDate)
        }
        /**
         * Opens the form for an existing event; the view model receives a null start date.
         */
        fun create(eventId: String): CalendarEventCreateFragment = CalendarEventCreateFragment().apply {
            arguments = bundleOf(EVENT_ID_KEY to eventId)
        }
    }
}
