/*
 * Wraps the layout_no_notifications layout, whose root is a LinearLayout with no child views
 * referenced here, so the binding holds only the root. Both inflate methods end in bind, which
 * checks the root and casts it.
 */
package com.bribeno.connectplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bribeno.connectplus.R;

public final class LayoutNoNotificationsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutNoNotificationsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters, and attaching happens through addView when
    // asked. A true attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_no_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoNotificationsBinding bind(@NonNull View rootView) {
    // There are no children to look up, so this check is the only thing that rejects a null root
    // before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutNoNotificationsBinding((LinearLayout) rootView);
  }
}
