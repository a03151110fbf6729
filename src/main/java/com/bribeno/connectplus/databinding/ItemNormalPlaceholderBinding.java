/*
 * Binds the item_normal_placeholder layout, which has no child views to expose, so the binding
 * holds only its ConstraintLayout root. inflate creates the view and passes it to bind, which
 * checks for null and casts.
 */
package com.bribeno.connectplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bribeno.connectplus.R;

public final class ItemNormalPlaceholderBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Only the root is stored because no children are looked up.
   */
  private ItemNormalPlaceholderBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public @NonNull ConstraintLayout getRoot() {
    return rootView;
  }

  public static @NonNull ItemNormalPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static @NonNull ItemNormalPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_normal_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static @NonNull ItemNormalPlaceholderBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this explicit check is the only guard, so a null root throws
    // NullPointerException with message rootView instead of failing later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-null root of any type other than ConstraintLayout throws ClassCastException here.
    return new ItemNormalPlaceholderBinding((ConstraintLayout) rootView);
  }
}
