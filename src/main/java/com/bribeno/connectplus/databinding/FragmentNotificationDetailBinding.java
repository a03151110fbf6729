/*
 * Binds the notification detail layout, with a NestedScrollView root and eight children: three
 * TextViews for title and body, date and time TextViews with matching ImageViews, and two
 * LinearLayouts. Both inflate overloads route through bind. bind resolves every id in a fixed
 * order and throws a NullPointerException naming the first one it cannot find. Any instance
 * returned therefore holds non-null references in all its public fields.
 */
package com.bribeno.connectplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bribeno.connectplus.R;

public final class FragmentNotificationDetailBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView body;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView icDate;

  @NonNull
  public final ImageView icTime;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTime;

  /**
   * Typed as a LinearLayout, the same as container; each field maps to its own id, so the two are
   * never interchangeable.
   */
  @NonNull
  public final LinearLayout warningBar;

  /**
   * Private; only bind constructs instances, after every lookup has succeeded.
   */
  private FragmentNotificationDetailBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView body, @NonNull LinearLayout container, @NonNull ImageView icDate,
      @NonNull ImageView icTime, @NonNull TextView title, @NonNull TextView tvDate,
      @NonNull TextView tvTime, @NonNull LinearLayout warningBar) {
    this.rootView = rootView;
    this.body = body;
    this.container = container;
    this.icDate = icDate;
    this.icTime = icTime;
    this.title = title;
    this.tvDate = tvDate;
    this.tvTime = tvTime;
    this.warningBar = warningBar;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent and no attachment, so the caller places the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always off during inflation; with attachToParent set, the explicit addView
    // below attaches the root before binding. A null parent combined with true throws at addView.
    View root = inflater.inflate(R.layout.fragment_notification_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationDetailBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error below.
    int id;
    missingId: {
      // Lookups go in this order, and the break stops at the first failure, so if body and title
      // are both missing only body is named.
      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.ic_date;
      // Both icon ImageViews are resolved by separate ids; swapping those ids in the layout would
      // silently swap these fields without any error.
      ImageView icDate = ViewBindings.findChildViewById(rootView, id);
      if (icDate == null) {
        break missingId;
      }

      id = R.id.ic_time;
      ImageView icTime = ViewBindings.findChildViewById(rootView, id);
      if (icTime == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.warning_bar;
      LinearLayout warningBar = ViewBindings.findChildViewById(rootView, id);
      if (warningBar == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the layout's root is not a NestedScrollView.
      return new FragmentNotificationDetailBinding((NestedScrollView) rootView, body, container,
          icDate, icTime, title, tvDate, tvTime, warningBar);
    }
    // id still holds the failed lookup's value; a missing warning_bar, for example, yields its
    // full resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
