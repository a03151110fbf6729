/*
 * Binds the notification settings layout, with a ConstraintLayout root, to typed references for
 * four TextViews and two CustomSwitch views. inflate creates the view tree, optionally adds it to
 * a parent, and hands it to bind. bind resolves each id in sequence and either returns a populated
 * instance or throws with the name of the first id it could not find. The public final fields are
 * set once, in the private constructor, and never reassigned.
 */
package com.bribeno.connectplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bribeno.connectplus.R;
import com.bribeno.connectplus.presentation.customViews.CustomSwitch;

public final class FragmentNotificationSettingsBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot with its ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bottomInfo;

  /**
   * Both switches use the project's CustomSwitch type; each is paired with a separate TextView
   * title bound under its own id.
   */
  @NonNull
  public final CustomSwitch muteCalendar;

  @NonNull
  public final TextView muteCalendarTitle;

  @NonNull
  public final CustomSwitch muteNotifications;

  @NonNull
  public final TextView muteNotificationsTitle;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this, and only after every one of the six lookups has returned non-null.
   */
  private FragmentNotificationSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bottomInfo, @NonNull CustomSwitch muteCalendar,
      @NonNull TextView muteCalendarTitle, @NonNull CustomSwitch muteNotifications,
      @NonNull TextView muteNotificationsTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.bottomInfo = bottomInfo;
    this.muteCalendar = muteCalendar;
    this.muteCalendarTitle = muteCalendarTitle;
    this.muteNotifications = muteNotifications;
    this.muteNotificationsTitle = muteNotificationsTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false even when a parent exists keeps attachment under this method's control;
    // the parent still supplies layout params. parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_notification_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationSettingsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error below.
    int id;
    missingId: {
      // The lookup order decides which missing id is reported: the first absent one in this
      // sequence, starting with bottom_info.
      id = R.id.bottom_info;
      TextView bottomInfo = ViewBindings.findChildViewById(rootView, id);
      if (bottomInfo == null) {
        break missingId;
      }

      id = R.id.mute_calendar;
      // The target type comes from this declaration, so a view under this id that is not a
      // CustomSwitch throws a ClassCastException at this assignment.
      CustomSwitch muteCalendar = ViewBindings.findChildViewById(rootView, id);
      if (muteCalendar == null) {
        break missingId;
      }

      id = R.id.mute_calendar_title;
      TextView muteCalendarTitle = ViewBindings.findChildViewById(rootView, id);
      if (muteCalendarTitle == null) {
        break missingId;
      }

      id = R.id.mute_notifications;
      CustomSwitch muteNotifications = ViewBindings.findChildViewById(rootView, id);
      if (muteNotifications == null) {
        break missingId;
      }

      id = R.id.mute_notifications_title;
      TextView muteNotificationsTitle = ViewBindings.findChildViewById(rootView, id);
      if (muteNotificationsTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root class throws here instead of
      // returning.
      return new FragmentNotificationSettingsBinding((ConstraintLayout) rootView, bottomInfo,
          muteCalendar, muteCalendarTitle, muteNotifications, muteNotificationsTitle, title);
    }
    // Reached only through a break; for example, a missing mute_notifications_title produces a
    // message with its full package:id name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
