/*
 * Binds the item_organization_profile layout, exposing a divider view, an arrow image and a name
 * text as typed fields. inflate creates the views and delegates to bind. bind looks up divider,
 * arrow and name in that order, throws naming the first absent one, and otherwise wraps them with
 * the ConstraintLayout root.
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

public final class ItemOrganizationProfileBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so bind accepts any widget carrying this ID.
   */
  public final View divider;

  /**
   * Looked up under the resource ID ic_arrow even though the field is named icArrow; renaming
   * either side alone would break bind.
   */
  public final ImageView icArrow;

  public final TextView name;

  private ItemOrganizationProfileBinding(ConstraintLayout rootView, View divider,
      ImageView icArrow, TextView name) {
    this.rootView = rootView;
    this.divider = divider;
    this.icArrow = icArrow;
    this.name = name;
  }

  @Override
  public @NonNull ConstraintLayout getRoot() {
    return rootView;
  }

  public static @NonNull ItemOrganizationProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static @NonNull ItemOrganizationProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only resolves layout params; when attachToParent is true, the addView below needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_organization_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static @NonNull ItemOrganizationProfileBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Reached only after the divider is found; a layout lacking only the arrow gives a message
      // ending in id/ic_arrow, the resource name rather than the field name.
      id = R.id.ic_arrow;
      ImageView icArrow = ViewBindings.findChildViewById(rootView, id);
      if (icArrow == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Success path: all three children are non-null, and the root must be a ConstraintLayout or
      // the cast throws ClassCastException.
      return new ItemOrganizationProfileBinding((ConstraintLayout) rootView, divider, icArrow, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
