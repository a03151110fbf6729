/*
 * Gives typed access to the views of the organization profile layout: a LinearLayout root, a
 * TextView and a RecyclerView. Both inflate overloads build the layout and pass its root to bind.
 * bind looks up each required child by ID and throws if one is absent, so every binding the
 * private constructor produces holds non-null views.
 */
package com.bribeno.connectplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bribeno.connectplus.R;

public final class FragmentOrganizationProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bottomInfo;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentOrganizationProfileBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bottomInfo, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.bottomInfo = bottomInfo;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrganizationProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout params declared on the XML root are not applied and the view is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrganizationProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so inflate returns the inflated root rather
    // than parent while parent still supplies layout params; attachToParent true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_organization_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrganizationProfileBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so that a break leaves it naming the first view not found.
    missingId: {
      id = R.id.bottom_info;
      TextView bottomInfo = ViewBindings.findChildViewById(rootView, R.id.bottom_info);
      if (bottomInfo == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentOrganizationProfileBinding((LinearLayout) rootView, bottomInfo,
          recyclerView);
    }
    // getResourceName yields the full package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
