/*
 * Gives a fragment typed, non-null handles to every view of the fragment_calendar_event_create
 * layout, so it never has to look views up by id itself. A caller gets an instance from inflate,
 * which inflates that layout, optionally adds it to a parent and then calls bind, or from bind
 * directly on a view that is already inflated. bind checks the required child ids one at a time.
 * The first id it cannot find stops the checks and raises a NullPointerException naming that id,
 * so a binding is only ever built with every field filled. The root must be a NestedScrollView,
 * and it is kept both as the private root and as the public nrv field.
 */
package com.bribeno.connectplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bribeno.connectplus.R;
import com.bribeno.connectplus.presentation.components.common.NEPSwitchView;

/**
 * Instances are immutable: every field is final and is set once by the private constructor. Only
 * bind calls that constructor, and only after all lookups have succeeded, so no field of a built
 * binding is ever null.
 */
public final class FragmentCalendarEventCreateBinding implements ViewBinding {
  /**
   * This is the layout root passed to bind and returned by getRoot. It is the same object as nrv,
   * because bind casts the one root view into both.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final NEPSwitchView allDaySwitch;

  @NonNull
  public final MaterialButton cancelAction;

  @NonNull
  public final MaterialButton createEventAction;

  @NonNull
  public final TextInputEditText dateInput;

  /**
   * Each text entry is held as two fields, a TextInputEditText and a TextInputLayout, found by two
   * separate ids. bind fails if either one is absent.
   */
  @NonNull
  public final TextInputLayout dateInputLayout;

  @NonNull
  public final MaterialButton deleteImageAction;

  @NonNull
  public final TextInputEditText detailsInput;

  @NonNull
  public final TextInputLayout detailsInputLayout;

  @NonNull
  public final TextView eventDateLabel;

  @NonNull
  public final TextView eventDetailsLabel;

  @NonNull
  public final TextView eventEndTimeAmPm;

  @NonNull
  public final TextInputEditText eventEndTimeInput;

  @NonNull
  public final TextInputLayout eventEndTimeInputLayout;

  @NonNull
  public final TextView eventEndTimeLabel;

  @NonNull
  public final TextView eventImageDescLabel;

  @NonNull
  public final TextView eventImageLabel;

  @NonNull
  public final TextView eventStartTimeAmPm;

  @NonNull
  public final TextInputEditText eventStartTimeInput;

  @NonNull
  public final TextInputLayout eventStartTimeInputLayout;

  @NonNull
  public final TextView eventStartTimeLabel;

  @NonNull
  public final TextInputEditText eventTitleInput;

  @NonNull
  public final TextInputLayout eventTitleInputLayout;

  @NonNull
  public final TextView eventTitleLabel;

  @NonNull
  public final ImageView icCamera;

  @NonNull
  public final ShapeableImageView imagePreview;

  @NonNull
  public final TextInputEditText locationInput;

  @NonNull
  public final TextInputLayout locationInputLayout;

  @NonNull
  public final TextView locationLabel;

  /**
   * This field is not found by id: bind fills it by casting the root view itself. It never
   * triggers the missing view error and always refers to the same view as the root, and a root of
   * another type fails at that cast with ClassCastException.
   */
  @NonNull
  public final NestedScrollView nrv;

  @NonNull
  public final NEPSwitchView sendNotificationSwitch;

  @NonNull
  public final TextInputEditText timezoneInput;

  @NonNull
  public final TextInputLayout timezoneInputLayout;

  @NonNull
  public final TextView timezoneLabel;

  @NonNull
  public final TextView title;

  @NonNull
  public final MaterialButton uploadImageAction;

  @NonNull
  public final TextInputEditText userGroupInput;

  @NonNull
  public final TextInputLayout userGroupInputLayout;

  @NonNull
  public final TextView userGroupLabel;

  @NonNull
  public final TextInputEditText webLinkInput;

  @NonNull
  public final TextInputLayout webLinkInputLayout;

  @NonNull
  public final TextView webLinkLabel;

  /**
   * The parameter order here must match the argument order in bind exactly. Many parameters share
   * a type, such as the TextView and TextInputEditText ones, so swapping two of them still
   * compiles but puts the wrong views into the fields.
   */
  private FragmentCalendarEventCreateBinding(@NonNull NestedScrollView rootView,
      @NonNull NEPSwitchView allDaySwitch, @NonNull MaterialButton cancelAction,
      @NonNull MaterialButton createEventAction, @NonNull TextInputEditText dateInput,
      @NonNull TextInputLayout dateInputLayout, @NonNull MaterialButton deleteImageAction,
      @NonNull TextInputEditText detailsInput, @NonNull TextInputLayout detailsInputLayout,
      @NonNull TextView eventDateLabel, @NonNull TextView eventDetailsLabel,
      @NonNull TextView eventEndTimeAmPm, @NonNull TextInputEditText eventEndTimeInput,
      @NonNull TextInputLayout eventEndTimeInputLayout, @NonNull TextView eventEndTimeLabel,
      @NonNull TextView eventImageDescLabel, @NonNull TextView eventImageLabel,
      @NonNull TextView eventStartTimeAmPm, @NonNull TextInputEditText eventStartTimeInput,
      @NonNull TextInputLayout eventStartTimeInputLayout, @NonNull TextView eventStartTimeLabel,
      @NonNull TextInputEditText eventTitleInput, @NonNull TextInputLayout eventTitleInputLayout,
      @NonNull TextView eventTitleLabel, @NonNull ImageView icCamera,
      @NonNull ShapeableImageView imagePreview, @NonNull TextInputEditText locationInput,
      @NonNull TextInputLayout locationInputLayout, @NonNull TextView locationLabel,
      @NonNull NestedScrollView nrv, @NonNull NEPSwitchView sendNotificationSwitch,
      @NonNull TextInputEditText timezoneInput, @NonNull TextInputLayout timezoneInputLayout,
      @NonNull TextView timezoneLabel, @NonNull TextView title,
      @NonNull MaterialButton uploadImageAction, @NonNull TextInputEditText userGroupInput,
      @NonNull TextInputLayout userGroupInputLayout, @NonNull TextView userGroupLabel,
      @NonNull TextInputEditText webLinkInput, @NonNull TextInputLayout webLinkInputLayout,
      @NonNull TextView webLinkLabel) {
    this.rootView = rootView;
    this.allDaySwitch = allDaySwitch;
    this.cancelAction = cancelAction;
    this.createEventAction = createEventAction;
    this.dateInput = dateInput;
    this.dateInputLayout = dateInputLayout;
    this.deleteImageAction = deleteImageAction;
    this.detailsInput = detailsInput;
    this.detailsInputLayout = detailsInputLayout;
    this.eventDateLabel = eventDateLabel;
    this.eventDetailsLabel = eventDetailsLabel;
    this.eventEndTimeAmPm = eventEndTimeAmPm;
    this.eventEndTimeInput = eventEndTimeInput;
    this.eventEndTimeInputLayout = eventEndTimeInputLayout;
    this.eventEndTimeLabel = eventEndTimeLabel;
    this.eventImageDescLabel = eventImageDescLabel;
    this.eventImageLabel = eventImageLabel;
    this.eventStartTimeAmPm = eventStartTimeAmPm;
    this.eventStartTimeInput = eventStartTimeInput;
    this.eventStartTimeInputLayout = eventStartTimeInputLayout;
    this.eventStartTimeLabel = eventStartTimeLabel;
    this.eventTitleInput = eventTitleInput;
    this.eventTitleInputLayout = eventTitleInputLayout;
    this.eventTitleLabel = eventTitleLabel;
    this.icCamera = icCamera;
    this.imagePreview = imagePreview;
    this.locationInput = locationInput;
    this.locationInputLayout = locationInputLayout;
    this.locationLabel = locationLabel;
    this.nrv = nrv;
    this.sendNotificationSwitch = sendNotificationSwitch;
    this.timezoneInput = timezoneInput;
    this.timezoneInputLayout = timezoneInputLayout;
    this.timezoneLabel = timezoneLabel;
    this.title = title;
    this.uploadImageAction = uploadImageAction;
    this.userGroupInput = userGroupInput;
    this.userGroupInputLayout = userGroupInputLayout;
    this.userGroupLabel = userGroupLabel;
    this.webLinkInput = webLinkInput;
    this.webLinkInputLayout = webLinkInputLayout;
    this.webLinkLabel = webLinkLabel;
  }

  /**
   * This fulfils ViewBinding with a narrowed return type, so callers get the NestedScrollView
   * without a cast. It returns the very view that was given to bind.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * This delegates with a null parent and attachToParent false, so the new root is not attached
   * and gets no layout params from a parent. The caller decides where the view goes.
   */
  @NonNull
  public static FragmentCalendarEventCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalendarEventCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with attachToRoot false, even when attaching is requested, so
    // it returns the layout root itself rather than the parent, which is what bind needs. The
    // parent is still passed so the root's layout params can be built for it.
    View root = inflater.inflate(R.layout.fragment_calendar_event_create, parent, false);
    // Attaching is done by hand through addView. If attachToParent is true, parent must be
    // non-null, or this line throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // All binding work, including the missing view check, happens in bind, so both inflate
    // overloads and direct callers of bind share one failure behaviour.
    return bind(root);
  }

  /**
   * Reads each required child under rootView with ViewBindings.findChildViewById. Lookups run in
   * alphabetical order of the field names, not in layout order, so when several views are missing
   * only the first in that order is reported. For example, if the layout lacked date_input_layout,
   * the four lookups before it would succeed, id would then be set to R.id.date_input_layout, that
   * lookup would return null, and the exception would name that id.
   */
  @NonNull
  public static FragmentCalendarEventCreateBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported when that view is missing.
    int id;
    // The labeled block gives every failure a single exit: break missingId jumps past the final
    // return to the error code after the block. Code after the block therefore runs only when some
    // lookup returned null.
    missingId: {
      // id is updated before each lookup, not after, so at any break it already holds the id that
      // failed.
      id = R.id.all_day_switch;
      // findChildViewById is generic, and its result is cast to the declared type on assignment. A
      // view of a different class under this id therefore fails with ClassCastException instead of
      // the missing view error.
      NEPSwitchView allDaySwitch = ViewBindings.findChildViewById(rootView, id);
      if (allDaySwitch == null) {
        break missingId;
      }

      id = R.id.cancel_action;
      MaterialButton cancelAction = ViewBindings.findChildViewById(rootView, id);
      if (cancelAction == null) {
        break missingId;
      }

      id = R.id.create_event_action;
      MaterialButton createEventAction = ViewBindings.findChildViewById(rootView, id);
      if (createEventAction == null) {
        break missingId;
      }

      id = R.id.date_input;
      TextInputEditText dateInput = ViewBindings.findChildViewById(rootView, id);
      if (dateInput == null) {
        break missingId;
      }

      id = R.id.date_input_layout;
      TextInputLayout dateInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateInputLayout == null) {
        break missingId;
      }

      id = R.id.delete_image_action;
      MaterialButton deleteImageAction = ViewBindings.findChildViewById(rootView, id);
      if (deleteImageAction == null) {
        break missingId;
      }

      id = R.id.details_input;
      TextInputEditText detailsInput = ViewBindings.findChildViewById(rootView, id);
      if (detailsInput == null) {
        break missingId;
      }

      id = R.id.details_input_layout;
      TextInputLayout detailsInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsInputLayout == null) {
        break missingId;
      }

      id = R.id.event_date_label;
      TextView eventDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (eventDateLabel == null) {
        break missingId;
      }

      id = R.id.event_details_label;
      TextView eventDetailsLabel = ViewBindings.findChildViewById(rootView, id);
      if (eventDetailsLabel == null) {
        break missingId;
      }

      id = R.id.event_end_time_am_pm;
      TextView eventEndTimeAmPm = ViewBindings.findChildViewById(rootView, id);
      if (eventEndTimeAmPm == null) {
        break missingId;
      }

      id = R.id.event_end_time_input;
      TextInputEditText eventEndTimeInput = ViewBindings.findChildViewById(rootView, id);
      if (eventEndTimeInput == null) {
        break missingId;
      }

      id = R.id.event_end_time_input_layout;
      TextInputLayout eventEndTimeInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (eventEndTimeInputLayout == null) {
        break missingId;
      }

      id = R.id.event_end_time_label;
      TextView eventEndTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (eventEndTimeLabel == null) {
        break missingId;
      }

      id = R.id.event_image_desc_label;
      TextView eventImageDescLabel = ViewBindings.findChildViewById(rootView, id);
      if (eventImageDescLabel == null) {
        break missingId;
      }

      id = R.id.event_image_label;
      TextView eventImageLabel = ViewBindings.findChildViewById(rootView, id);
      if (eventImageLabel == null) {
        break missingId;
      }

      id = R.id.event_start_time_am_pm;
      TextView eventStartTimeAmPm = ViewBindings.findChildViewById(rootView, id);
      if (eventStartTimeAmPm == null) {
        break missingId;
      }

      id = R.id.event_start_time_input;
      TextInputEditText eventStartTimeInput = ViewBindings.findChildViewById(rootView, id);
      if (eventStartTimeInput == null) {
        break missingId;
      }

      id = R.id.event_start_time_input_layout;
      TextInputLayout eventStartTimeInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (eventStartTimeInputLayout == null) {
        break missingId;
      }

      id = R.id.event_start_time_label;
      TextView eventStartTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (eventStartTimeLabel == null) {
        break missingId;
      }

      id = R.id.event_title_input;
      TextInputEditText eventTitleInput = ViewBindings.findChildViewById(rootView, id);
      if (eventTitleInput == null) {
        break missingId;
      }

      id = R.id.event_title_input_layout;
      TextInputLayout eventTitleInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (eventTitleInputLayout == null) {
        break missingId;
      }

      id = R.id.event_title_label;
      TextView eventTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (eventTitleLabel == null) {
        break missingId;
      }

      id = R.id.ic_camera;
      ImageView icCamera = ViewBindings.findChildViewById(rootView, id);
      if (icCamera == null) {
        break missingId;
      }

      id = R.id.image_preview;
      ShapeableImageView imagePreview = ViewBindings.findChildViewById(rootView, id);
      if (imagePreview == null) {
        break missingId;
      }

      id = R.id.location_input;
      TextInputEditText locationInput = ViewBindings.findChildViewById(rootView, id);
      if (locationInput == null) {
        break missingId;
      }

      id = R.id.location_input_layout;
      TextInputLayout locationInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (locationInputLayout == null) {
        break missingId;
      }

      id = R.id.location_label;
      TextView locationLabel = ViewBindings.findChildViewById(rootView, id);
      if (locationLabel == null) {
        break missingId;
      }

      // No null check is needed here because the value is the root view itself. It sits between
      // location_label and send_notification_switch only to keep the alphabetical order of the
      // fields.
      NestedScrollView nrv = (NestedScrollView) rootView;

      id = R.id.send_notification_switch;
      NEPSwitchView sendNotificationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (sendNotificationSwitch == null) {
        break missingId;
      }

      id = R.id.timezone_input;
      TextInputEditText timezoneInput = ViewBindings.findChildViewById(rootView, id);
      if (timezoneInput == null) {
        break missingId;
      }

      id = R.id.timezone_input_layout;
      TextInputLayout timezoneInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (timezoneInputLayout == null) {
        break missingId;
      }

      id = R.id.timezone_label;
      TextView timezoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (timezoneLabel == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.upload_image_action;
      MaterialButton uploadImageAction = ViewBindings.findChildViewById(rootView, id);
      if (uploadImageAction == null) {
        break missingId;
      }

      id = R.id.user_group_input;
      TextInputEditText userGroupInput = ViewBindings.findChildViewById(rootView, id);
      if (userGroupInput == null) {
        break missingId;
      }

      id = R.id.user_group_input_layout;
      TextInputLayout userGroupInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (userGroupInputLayout == null) {
        break missingId;
      }

      id = R.id.user_group_label;
      TextView userGroupLabel = ViewBindings.findChildViewById(rootView, id);
      if (userGroupLabel == null) {
        break missingId;
      }

      id = R.id.web_link_input;
      TextInputEditText webLinkInput = ViewBindings.findChildViewById(rootView, id);
      if (webLinkInput == null) {
        break missingId;
      }

      id = R.id.web_link_input_layout;
      TextInputLayout webLinkInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (webLinkInputLayout == null) {
        break missingId;
      }

      id = R.id.web_link_label;
      TextView webLinkLabel = ViewBindings.findChildViewById(rootView, id);
      if (webLinkLabel == null) {
        break missingId;
      }

      // The root is cast here a second time; the same cast already succeeded when nrv was filled,
      // so this one cannot fail.
      return new FragmentCalendarEventCreateBinding((NestedScrollView) rootView, allDaySwitch,
          cancelAction, createEventAction, dateInput, dateInputLayout, deleteImageAction,
          detailsInput, detailsInputLayout, eventDateLabel, eventDetailsLabel, eventEndTimeAmPm,
          eventEndTimeInput, eventEndTimeInputLayout, eventEndTimeLabel, eventImageDescLabel,
          eventImageLabel, eventStartTimeAmPm, eventStartTimeInput, eventStartTimeInputLayout,
          eventStartTimeLabel, eventTitleInput, eventTitleInputLayout, eventTitleLabel, icCamera,
          imagePreview, locationInput, locationInputLayout, locationLabel, nrv,
          sendNotificationSwitch, timezoneInput, timezoneInputLayout, timezoneLabel, title,
          uploadImageAction, userGroupInput, userGroupInputLayout, userGroupLabel, webLinkInput,
          webLinkInputLayout, webLinkLabel);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // shows a readable id instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with an exception rather than returning null means callers of bind and inflate never
    // have to handle a half-built binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
