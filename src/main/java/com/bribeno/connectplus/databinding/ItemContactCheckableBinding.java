/*
 * Binds the item_contact_checkable layout, exposing the avatar, the name and a MaterialCheckBox as
 * typed fields. Either inflate overload creates the view tree and passes it to bind. bind resolves
 * the three children in order avatar, name, checkbox, and stops at the first missing one with a
 * NullPointerException that names it. On success the binding wraps the ConstraintLayout root and
 * all three views.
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

import com.google.android.material.checkbox.MaterialCheckBox;
import com.bribeno.connectplus.R;

public final class ItemContactCheckableBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView contactAvatar;

  public final TextView contactName;

  /**
   * A MaterialCheckBox from the Material Components library; bind requires a view with this ID to
   * be present, and the layout must declare it with a compatible type.
   */
  public final MaterialCheckBox isContactSelected;

  private ItemContactCheckableBinding(ConstraintLayout rootView, ImageView contactAvatar,
      TextView contactName, MaterialCheckBox isContactSelected) {
    this.rootView = rootView;
    this.contactAvatar = contactAvatar;
    this.contactName = contactName;
    this.isContactSelected = isContactSelected;
  }

  @Override
  public @NonNull ConstraintLayout getRoot() {
    return rootView;
  }

  public static @NonNull ItemContactCheckableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static @NonNull ItemContactCheckableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only resolves layout params; attachToParent true then adds
    // it manually, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_contact_checkable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static @NonNull ItemContactCheckableBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.contactAvatar;
      ImageView contactAvatar = ViewBindings.findChildViewById(rootView, id);
      if (contactAvatar == null) {
        break missingId;
      }

      id = R.id.contactName;
      TextView contactName = ViewBindings.findChildViewById(rootView, id);
      if (contactName == null) {
        break missingId;
      }

      // Last of the three checks, so it is reported only when avatar and name were both found; for
      // example, a missing checkbox alone yields a message ending in id/isContactSelected.
      id = R.id.isContactSelected;
      MaterialCheckBox isContactSelected = ViewBindings.findChildViewById(rootView, id);
      if (isContactSelected == null) {
        break missingId;
      }

      // All three children are non-null here; the cast requires the layout's top element to be a
      // ConstraintLayout.
      return new ItemContactCheckableBinding((ConstraintLayout) rootView, contactAvatar,
          contactName, isContactSelected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
