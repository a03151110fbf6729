/*
 * Binds a dialog layout with a LinearLayout root, a title and body TextView and two
 * MaterialButtons, exposing them as public final fields. Either inflate overload builds the views
 * from the layout resource, optionally adds the root to a parent, and passes it to bind. bind
 * resolves each child by id in a fixed order and either constructs the binding or throws, naming
 * the first id it could not find.
 */
package com.bribeno.connectplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.bribeno.connectplus.R;

public final class DialogCustomAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alertBody;

  @NonNull
  public final TextView alertTitle;

  @NonNull
  public final MaterialButton cancelAction;

  @NonNull
  public final MaterialButton customAction;

  private DialogCustomAlertBinding(@NonNull LinearLayout rootView, @NonNull TextView alertBody,
      @NonNull TextView alertTitle, @NonNull MaterialButton cancelAction,
      @NonNull MaterialButton customAction) {
    this.rootView = rootView;
    this.alertBody = alertBody;
    this.alertTitle = alertTitle;
    this.cancelAction = cancelAction;
    this.customAction = customAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have nothing to resolve against and the view
    // stays detached until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the inflater from adding the view itself, so the
    // view is added at most once: by the explicit addView below, and only when the caller asks.
    View root = inflater.inflate(R.layout.dialog_custom_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomAlertBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error below.
    int id;
    // Lookups run body, title, cancel, custom; if both alert_body and alert_title are missing, the
    // message names alert_body because it is checked first.
    missingId: {
      id = R.id.alert_body;
      TextView alertBody = ViewBindings.findChildViewById(rootView, id);
      if (alertBody == null) {
        break missingId;
      }

      id = R.id.alert_title;
      TextView alertTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertTitle == null) {
        break missingId;
      }

      id = R.id.cancel_action;
      MaterialButton cancelAction = ViewBindings.findChildViewById(rootView, id);
      if (cancelAction == null) {
        break missingId;
      }

      id = R.id.custom_action;
      MaterialButton customAction = ViewBindings.findChildViewById(rootView, id);
      if (customAction == null) {
        break missingId;
      }

      return new DialogCustomAlertBinding((LinearLayout) rootView, alertBody, alertTitle,
          cancelAction, customAction);
    }
    // getResourceName turns the int id into its package:type/entry form, so the message ends in
    // e.g. id/custom_action rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
