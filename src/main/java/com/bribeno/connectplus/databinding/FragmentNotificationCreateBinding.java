/*
 * Binds the notification-creation layout, whose root is a NestedScrollView, to typed references
 * for its fourteen child views. These are paired TextInputLayout and TextInputEditText fields for
 * title and message, label and error TextViews, a CustomSwitch, an ImageView and a FrameLayout.
 * Inflation goes through the two inflate overloads into bind. bind checks each id in turn and
 * either returns a fully populated instance or throws with the first missing id's resource name.
 * Because the fields are final and checked up front, callers can use any of them without null
 * checks.
 */
package com.bribeno.connectplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bribeno.connectplus.R;
import com.bribeno.connectplus.presentation.customViews.CustomSwitch;

public final class FragmentNotificationCreateBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView addUserGroup;

  @NonNull
  public final TextView criticalIncidentTitle;

  /**
   * Declared with the project's CustomSwitch type, so callers get its own methods without casting.
   */
  @NonNull
  public final CustomSwitch isCriticalIncident;

  @NonNull
  public final TextInputEditText message;

  @NonNull
  public final TextView messageError;

  @NonNull
  public final TextInputLayout messageInputLayout;

  @NonNull
  public final TextView messageLabel;

  /**
   * Holds the edit field itself; titleInputLayout below holds the layout that wraps it, and both
   * are bound separately by id.
   */
  @NonNull
  public final TextInputEditText title;

  @NonNull
  public final TextInputLayout titleInputLayout;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final TextView userGroup;

  @NonNull
  public final TextView userGroupError;

  @NonNull
  public final TextView userGroupLabel;

  /**
   * Typed as a FrameLayout, so only FrameLayout and View methods are available through this field.
   */
  @NonNull
  public final FrameLayout userGroupTagContainer;

  /**
   * Private, so the only way to obtain an instance is bind, which guarantees every argument is
   * non-null.
   */
  private FragmentNotificationCreateBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView addUserGroup, @NonNull TextView criticalIncidentTitle,
      @NonNull CustomSwitch isCriticalIncident, @NonNull TextInputEditText message,
      @NonNull TextView messageError, @NonNull TextInputLayout messageInputLayout,
      @NonNull TextView messageLabel, @NonNull TextInputEditText title,
      @NonNull TextInputLayout titleInputLayout, @NonNull TextView titleLabel,
      @NonNull TextView userGroup, @NonNull TextView userGroupError,
      @NonNull TextView userGroupLabel, @NonNull FrameLayout userGroupTagContainer) {
    this.rootView = rootView;
    this.addUserGroup = addUserGroup;
    this.criticalIncidentTitle = criticalIncidentTitle;
    this.isCriticalIncident = isCriticalIncident;
    this.message = message;
    this.messageError = messageError;
    this.messageInputLayout = messageInputLayout;
    this.messageLabel = messageLabel;
    this.title = title;
    this.titleInputLayout = titleInputLayout;
    this.titleLabel = titleLabel;
    this.userGroup = userGroup;
    this.userGroupError = userGroupError;
    this.userGroupLabel = userGroupLabel;
    this.userGroupTagContainer = userGroupTagContainer;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, leaving the root detached and without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can generate matching layout params; attachment is
    // kept off here so that the addView call below controls it. When attachToParent is true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.fragment_notification_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationCreateBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error below.
    int id;
    missingId: {
      // Ids are checked in this fixed order; if, for example, both message and title are absent,
      // only message is reported, because it comes first.
      id = R.id.add_user_group;
      ImageView addUserGroup = ViewBindings.findChildViewById(rootView, id);
      if (addUserGroup == null) {
        break missingId;
      }

      id = R.id.critical_incident_title;
      TextView criticalIncidentTitle = ViewBindings.findChildViewById(rootView, id);
      if (criticalIncidentTitle == null) {
        break missingId;
      }

      id = R.id.is_critical_incident;
      // findChildViewById infers its return type from this assignment, so a view of another class
      // under this id fails here with a ClassCastException rather than the missing-view error.
      CustomSwitch isCriticalIncident = ViewBindings.findChildViewById(rootView, id);
      if (isCriticalIncident == null) {
        break missingId;
      }

      id = R.id.message;
      TextInputEditText message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.message_error;
      TextView messageError = ViewBindings.findChildViewById(rootView, id);
      if (messageError == null) {
        break missingId;
      }

      id = R.id.message_input_layout;
      TextInputLayout messageInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageInputLayout == null) {
        break missingId;
      }

      id = R.id.message_label;
      TextView messageLabel = ViewBindings.findChildViewById(rootView, id);
      if (messageLabel == null) {
        break missingId;
      }

      id = R.id.title;
      // This layout uses the same title id as other screens, but the lookup runs only under this
      // rootView, so it resolves to this layout's edit field.
      TextInputEditText title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_input_layout;
      TextInputLayout titleInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleInputLayout == null) {
        break missingId;
      }

      id = R.id.title_label;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.user_group;
      TextView userGroup = ViewBindings.findChildViewById(rootView, id);
      if (userGroup == null) {
        break missingId;
      }

      id = R.id.user_group_error;
      TextView userGroupError = ViewBindings.findChildViewById(rootView, id);
      if (userGroupError == null) {
        break missingId;
      }

      id = R.id.user_group_label;
      TextView userGroupLabel = ViewBindings.findChildViewById(rootView, id);
      if (userGroupLabel == null) {
        break missingId;
      }

      id = R.id.user_group_tag_container;
      FrameLayout userGroupTagContainer = ViewBindings.findChildViewById(rootView, id);
      if (userGroupTagContainer == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a NestedScrollView; any other type throws a
      // ClassCastException before an instance is built.
      return new FragmentNotificationCreateBinding((NestedScrollView) rootView, addUserGroup,
          criticalIncidentTitle, isCriticalIncident, message, messageError, messageInputLayout,
          messageLabel, title, titleInputLayout, titleLabel, userGroup, userGroupError,
          userGroupLabel, userGroupTagContainer);
    }
    // Reached only by a break; for example, a missing user_group_tag_container produces its full
    // package:id/entry name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
