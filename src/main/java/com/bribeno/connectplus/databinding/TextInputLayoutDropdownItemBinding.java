/*
 * Binds the text_input_layout_dropdown_item layout, a ConstraintLayout holding a check icon and a
 * name text view. The inflate methods inflate without attaching, optionally add the root to the
 * parent, and call bind. bind also accepts a view inflated elsewhere. Both children are required,
 * and bind fails on the first absent one with a NullPointerException naming its resource.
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

public final class TextInputLayoutDropdownItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icChecked;

  @NonNull
  public final TextView name;

  private TextInputLayoutDropdownItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icChecked, @NonNull TextView name) {
    this.rootView = rootView;
    this.icChecked = icChecked;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextInputLayoutDropdownItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextInputLayoutDropdownItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters, and addView performs the attach when requested.
    // attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.text_input_layout_dropdown_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextInputLayoutDropdownItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error below.
    int id;
    missingId: {
      // The check icon is looked up before the name. If both are missing, the break happens here
      // and the message names ic_checked.
      id = R.id.ic_checked;
      ImageView icChecked = ViewBindings.findChildViewById(rootView, id);
      if (icChecked == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs after both children are found. A root of another class
      // throws ClassCastException.
      return new TextInputLayoutDropdownItemBinding((ConstraintLayout) rootView, icChecked, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
