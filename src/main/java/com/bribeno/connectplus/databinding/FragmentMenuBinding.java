/*
 * Wraps the menu layout in an object that holds typed references to its root ConstraintLayout and
 * five child views. Both inflate overloads end in bind. bind looks up each required id under the
 * root once and throws if any is absent, so every instance it returns holds non-null views.
 * Callers read the public fields directly and use getRoot to get the top view back.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.bribeno.connectplus.R;

public final class FragmentMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView launchpadAction;

  @NonNull
  public final ShapeableImageView organizationImage;

  @NonNull
  public final TextView organizationName;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View toolbarBackground;

  /**
   * Private, so instances come only from bind, after every view has been checked for null.
   */
  private FragmentMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView launchpadAction, @NonNull ShapeableImageView organizationImage,
      @NonNull TextView organizationName, @NonNull RecyclerView recyclerView,
      @NonNull View toolbarBackground) {
    this.rootView = rootView;
    this.launchpadAction = launchpadAction;
    this.organizationImage = organizationImage;
    this.organizationName = organizationName;
    this.recyclerView = recyclerView;
    this.toolbarBackground = toolbarBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for the parent's type
    // without adding the view; attaching is done next, explicitly. When attachToParent is true,
    // parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMenuBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error below.
    int id;
    missingId: {
      id = R.id.launchpad_action;
      ImageView launchpadAction = ViewBindings.findChildViewById(rootView, id);
      if (launchpadAction == null) {
        break missingId;
      }

      id = R.id.organization_image;
      ShapeableImageView organizationImage = ViewBindings.findChildViewById(rootView, id);
      if (organizationImage == null) {
        break missingId;
      }

      id = R.id.organization_name;
      TextView organizationName = ViewBindings.findChildViewById(rootView, id);
      if (organizationName == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar_background;
      View toolbarBackground = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackground == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; any other root type
      // throws a ClassCastException here.
      return new FragmentMenuBinding((ConstraintLayout) rootView, launchpadAction,
          organizationImage, organizationName, recyclerView, toolbarBackground);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, so a missing recycler_view gives a message ending in
    // id/recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
