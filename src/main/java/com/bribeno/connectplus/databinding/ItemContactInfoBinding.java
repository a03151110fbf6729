/*
 * Binds one contact-info row: a LinearLayout root with two TextViews, name and value, an options
 * LinearLayout and two SwitchMaterial toggles. The three-argument inflate with a parent and false
 * builds layout params from the parent but leaves attaching to the caller. bind caches the five
 * children, so each of the row's views is looked up only once.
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
import com.google.android.material.switchmaterial.SwitchMaterial;

import com.bribeno.connectplus.R;

public final class ItemContactInfoBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView name;

  public final LinearLayout options;

  public final SwitchMaterial receiveCommunicationsSwitch;

  public final TextView value;

  public final SwitchMaterial visibleSwitch;

  private ItemContactInfoBinding(LinearLayout rootView, TextView name, LinearLayout options, SwitchMaterial receiveCommunicationsSwitch, TextView value, SwitchMaterial visibleSwitch) {
    this.rootView = rootView;
    this.name = name;
    this.options = options;
    this.receiveCommunicationsSwitch = receiveCommunicationsSwitch;
    this.value = value;
    this.visibleSwitch = visibleSwitch;
  }

  @Override
  public @NonNull LinearLayout getRoot() {
    return rootView;
  }

  public static @NonNull ItemContactInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static @NonNull ItemContactInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Trace for inflate(inflater, list, false): params come from list, list is left untouched, and
    // the unattached row root is bound and returned.
    View root = inflater.inflate(R.layout.item_contact_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static @NonNull ItemContactInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.options;
      LinearLayout options = ViewBindings.findChildViewById(rootView, id);
      if (options == null) {
        break missingId;
      }

      id = R.id.receive_communications_switch;
      // Both switches have the SwitchMaterial type, so their lookup order matters only for which
      // id the error names when both are absent.
      SwitchMaterial receiveCommunicationsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (receiveCommunicationsSwitch == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      id = R.id.visible_switch;
      SwitchMaterial visibleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (visibleSwitch == null) {
        break missingId;
      }

      // Each argument is a local that has passed its null check above, so reaching this line means
      // all five lookups succeeded.
      return new ItemContactInfoBinding((LinearLayout) rootView, name, options, receiveCommunicationsSwitch, value, visibleSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
