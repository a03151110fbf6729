/*
 * Binds the layout for a notification that comes from outside the organization. It holds a
 * ConstraintLayout root and six typed child views: a MaterialButton, two ImageViews, two TextViews
 * and a ProgressBar. The inflate overloads inflate that layout, optionally attach it, then
 * delegate to bind. bind resolves every id or throws naming the first one missing, so the public
 * fields are never null once an instance exists.
 */
package com.bribeno.connectplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.bribeno.connectplus.R;

public final class FragmentNewNotificationFromOutsideOrganizationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton actionSwitch;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView title;

  /**
   * Private; the only caller is bind, which passes each view after its null check.
   */
  private FragmentNewNotificationFromOutsideOrganizationBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton actionSwitch, @NonNull ImageView close,
      @NonNull TextView description, @NonNull ImageView image, @NonNull ProgressBar progressBar,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.actionSwitch = actionSwitch;
    this.close = close;
    this.description = description;
    this.image = image;
    this.progressBar = progressBar;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewNotificationFromOutsideOrganizationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means no container supplies layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewNotificationFromOutsideOrganizationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment off, even when a parent is given, so that bind runs on the bare
    // root; the addView below then does the attaching. A true flag with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_new_notification_from_outside_organization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewNotificationFromOutsideOrganizationBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error below.
    int id;
    missingId: {
      // Lookups run in a fixed order, so when several ids are absent only the first in this
      // sequence is reported; for example, action_switch is reported before close.
      id = R.id.action_switch;
      MaterialButton actionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (actionSwitch == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; otherwise a
      // ClassCastException replaces the missing-view error.
      return new FragmentNewNotificationFromOutsideOrganizationBinding((ConstraintLayout) rootView,
          actionSwitch, close, description, image, progressBar, title);
    }
    // The id still holds whichever lookup failed last before the break; for example, a missing
    // progress_bar yields its full resource name in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
