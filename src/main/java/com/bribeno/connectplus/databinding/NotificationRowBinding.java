/*
 * Binds the notification_row layout, a ConstraintLayout, to seven required children: body and date
 * text, a read icon, critical and new tags, the title and a type icon. bind checks them in the
 * order the fields are declared. The shared id variable tracks the current lookup, so the single
 * throw after the labelled block names whichever child was first absent. The public fields are
 * final but the views they hold stay mutable, so callers set text, icons and visibility through
 * them.
 */
package com.bribeno.connectplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bribeno.connectplus.R;

public final class NotificationRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView body;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView icRead;

  @NonNull
  public final TextView tagCritical;

  @NonNull
  public final TextView tagNew;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView typeIcon;

  private NotificationRowBinding(@NonNull ConstraintLayout rootView, @NonNull TextView body,
      @NonNull TextView date, @NonNull ImageView icRead, @NonNull TextView tagCritical,
      @NonNull TextView tagNew, @NonNull TextView title, @NonNull ImageView typeIcon) {
    this.rootView = rootView;
    this.body = body;
    this.date = date;
    this.icRead = icRead;
    this.tagCritical = tagCritical;
    this.tagNew = tagNew;
    this.title = title;
    this.typeIcon = typeIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout parameters, and attaching is done by addView when
    // attachToParent is true. That call needs a non-null parent.
    View root = inflater.inflate(R.layout.notification_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationRowBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error below.
    int id;
    // Each step sets id before searching, so after a break it still holds the id that failed. For
    // example, if ic_read is missing, body and date are found, the third check breaks, and the
    // message names ic_read.
    missingId: {
      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.ic_read;
      ImageView icRead = ViewBindings.findChildViewById(rootView, id);
      if (icRead == null) {
        break missingId;
      }

      // tagCritical and tagNew are cast to TextView at assignment. A view with either id of
      // another class throws ClassCastException instead of reaching the missing-view error.
      id = R.id.tag_critical;
      TextView tagCritical = ViewBindings.findChildViewById(rootView, id);
      if (tagCritical == null) {
        break missingId;
      }

      id = R.id.tag_new;
      TextView tagNew = ViewBindings.findChildViewById(rootView, id);
      if (tagNew == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.type_icon;
      ImageView typeIcon = ViewBindings.findChildViewById(rootView, id);
      if (typeIcon == null) {
        break missingId;
      }

      // All seven lookups must succeed before this point. A root that is not a ConstraintLayout
      // then throws ClassCastException.
      return new NotificationRowBinding((ConstraintLayout) rootView, body, date, icRead,
          tagCritical, tagNew, title, typeIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
