/*
 * Binds the view_custom_switch layout, a FrameLayout holding a TextView field isSwitchOn and a
 * SwitchMaterial field sw. Both inflate methods reach bind after inflating without attaching and
 * optionally adding the root to the parent. bind resolves the text view first, then the switch. A
 * missing child raises a NullPointerException naming its resource.
 */
package com.bribeno.connectplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.bribeno.connectplus.R;

public final class ViewCustomSwitchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView isSwitchOn;

  @NonNull
  public final SwitchMaterial sw;

  private ViewCustomSwitchBinding(@NonNull FrameLayout rootView, @NonNull TextView isSwitchOn,
      @NonNull SwitchMaterial sw) {
    this.rootView = rootView;
    this.isSwitchOn = isSwitchOn;
    this.sw = sw;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCustomSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCustomSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only for layout parameters, and addView attaches when attachToParent is
    // true. A null parent in that case throws.
    View root = inflater.inflate(R.layout.view_custom_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCustomSwitchBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error below.
    int id;
    missingId: {
      id = R.id.is_switch_on;
      TextView isSwitchOn = ViewBindings.findChildViewById(rootView, id);
      if (isSwitchOn == null) {
        break missingId;
      }

      id = R.id.sw;
      // The lookup result is cast to SwitchMaterial at this assignment. A view with id sw of
      // another class throws ClassCastException instead of taking the missing-view path.
      SwitchMaterial sw = ViewBindings.findChildViewById(rootView, id);
      if (sw == null) {
        break missingId;
      }

      // Reached only when both children exist. The FrameLayout cast then throws ClassCastException
      // if the root is another layout class.
      return new ViewCustomSwitchBinding((FrameLayout) rootView, isSwitchOn, sw);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
