/*
 * Binds the layout_not_found_error layout, a LinearLayout root holding one required MaterialButton
 * exposed as retryAction. The inflate methods inflate without attaching, optionally add the root
 * to the parent, and hand it to bind. bind also accepts a view inflated elsewhere. A missing
 * button ends in a NullPointerException that names its resource.
 */
package com.bribeno.connectplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.bribeno.connectplus.R;

public final class LayoutNotFoundErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton retryAction;

  private LayoutNotFoundErrorBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton retryAction) {
    this.rootView = rootView;
    this.retryAction = retryAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotFoundErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotFoundErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly, and the parent only contributes layout parameters.
    // addView does the attaching, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_not_found_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotFoundErrorBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error below.
    int id;
    missingId: {
      id = R.id.retry_action;
      // The result is cast to MaterialButton at this assignment. A view with this id of another
      // class throws ClassCastException here instead of being reported as missing.
      MaterialButton retryAction = ViewBindings.findChildViewById(rootView, id);
      if (retryAction == null) {
        break missingId;
      }

      // The LinearLayout cast happens after the button is found, so a missing button is reported
      // before a wrong root type.
      return new LayoutNotFoundErrorBinding((LinearLayout) rootView, retryAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
