/*
 * Binds a featured event row: a LinearLayout root with an image and date, time and title
 * TextViews. Callers create it through inflate, which reads the row resource, attaches the root to
 * a parent only on request and then calls bind. bind checks date, image, time and title in that
 * order and builds the binding only when all four are found, otherwise it throws naming the first
 * missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bribeno.connectplus.R;

public final class FeaturedCalendarEventRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like time and title, a plain TextView; formatting the event's date into it is left to the
   * caller.
   */
  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  private FeaturedCalendarEventRowBinding(@NonNull LinearLayout rootView, @NonNull TextView date,
      @NonNull ImageView image, @NonNull TextView time, @NonNull TextView title) {
    this.rootView = rootView;
    this.date = date;
    this.image = image;
    this.time = time;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeaturedCalendarEventRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Useful when no container exists yet; the root then has no parent layout params until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeaturedCalendarEventRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here, together with the manual addView below, means the view is attached only when
    // attachToParent is true, and then only once.
    View root = inflater.inflate(R.layout.featured_calendar_event_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeaturedCalendarEventRowBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error below.
    int id;
    // If image and time are both missing, the error names image, the earlier of the two lookups.
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException if the root element of the inflated layout
      // is of another type.
      return new FeaturedCalendarEventRowBinding((LinearLayout) rootView, date, image, time, title);
    }
    // The resource name, of the form package:id/entry, makes the failing view identifiable in a
    // crash log.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
