/*
 * Binds the item_profile_info_field layout, exposing a name text and a value text as typed fields.
 * Unlike bindings built on ConstraintLayout, the root here is a LinearLayout, and getRoot returns
 * that type. inflate creates the views and passes them to bind, which requires both texts and
 * names the first one missing.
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

import com.bribeno.connectplus.R;

public final class ItemProfileInfoFieldBinding implements ViewBinding {
  /**
   * A LinearLayout rather than a ConstraintLayout, so the inflated layout's top element must be a
   * LinearLayout.
   */
  private final LinearLayout rootView;

  public final TextView optionName;

  public final TextView optionValue;

  private ItemProfileInfoFieldBinding(LinearLayout rootView, TextView optionName,
      TextView optionValue) {
    this.rootView = rootView;
    this.optionName = optionName;
    this.optionValue = optionValue;
  }

  @Override
  public @NonNull LinearLayout getRoot() {
    return rootView;
  }

  public static @NonNull ItemProfileInfoFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static @NonNull ItemProfileInfoFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the parent for layout params only; attaching is
    // done below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_profile_info_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static @NonNull ItemProfileInfoFieldBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The name is checked before the value, so a layout lacking both reports id/optionName.
      id = R.id.optionName;
      TextView optionName = ViewBindings.findChildViewById(rootView, id);
      if (optionName == null) {
        break missingId;
      }

      id = R.id.optionValue;
      TextView optionValue = ViewBindings.findChildViewById(rootView, id);
      if (optionValue == null) {
        break missingId;
      }

      // The cast requires the top element to be a LinearLayout; a different root type throws
      // ClassCastException rather than the missing-view error.
      return new ItemProfileInfoFieldBinding((LinearLayout) rootView, optionName, optionValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
