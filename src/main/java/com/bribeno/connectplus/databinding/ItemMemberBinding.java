/*
 * Binds one member row: a LinearLayout root containing a ConstraintLayout content area, an actions
 * LinearLayout, call and email MaterialButtons, avatar and expand ImageViews, and name and
 * subtitle TextViews. bind looks up all eight ids in a fixed order and builds the binding only
 * when every one is found. After that, callers reach each view through a final field without
 * searching again.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import com.bribeno.connectplus.R;

public final class ItemMemberBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout actions;

  public final ImageView avatar;

  public final MaterialButton callAction;

  public final ConstraintLayout content;

  public final MaterialButton emailAction;

  public final ImageView expandAction;

  public final TextView name;

  public final TextView subtitle;

  /**
   * Nine parameters in the same order as the fields; when called from bind, all come from locals
   * that have passed their null checks.
   */
  private ItemMemberBinding(LinearLayout rootView, LinearLayout actions, ImageView avatar, MaterialButton callAction, ConstraintLayout content, MaterialButton emailAction, ImageView expandAction, TextView name, TextView subtitle) {
    this.rootView = rootView;
    this.actions = actions;
    this.avatar = avatar;
    this.callAction = callAction;
    this.content = content;
    this.emailAction = emailAction;
    this.expandAction = expandAction;
    this.name = name;
    this.subtitle = subtitle;
  }

  @Override
  public @NonNull LinearLayout getRoot() {
    return rootView;
  }

  public static @NonNull ItemMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static @NonNull ItemMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching leaves the row to be added later by whoever holds
    // it; passing true adds it at once.
    View root = inflater.inflate(R.layout.item_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static @NonNull ItemMemberBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // The eight lookups run in alphabetical id order. With avatar present and call_action absent,
    // the walk stops at call_action and the five later ids are never searched.
    missingId: {
      id = R.id.actions;
      LinearLayout actions = ViewBindings.findChildViewById(rootView, id);
      if (actions == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.call_action;
      MaterialButton callAction = ViewBindings.findChildViewById(rootView, id);
      if (callAction == null) {
        break missingId;
      }

      // Every id is resolved from rootView, so a view nested inside content or actions is found by
      // the same subtree search.
      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.email_action;
      MaterialButton emailAction = ViewBindings.findChildViewById(rootView, id);
      if (emailAction == null) {
        break missingId;
      }

      id = R.id.expand_action;
      ImageView expandAction = ViewBindings.findChildViewById(rootView, id);
      if (expandAction == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      return new ItemMemberBinding((LinearLayout) rootView, actions, avatar, callAction, content, emailAction, expandAction, name, subtitle);
    }
    // After a failed lookup, id still holds its last assigned value, which is the missing view's
    // id, so that is the name the message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
