/*
 * Wraps the emergency-contacts layout so callers reach its LinearLayout root, two TextViews and a
 * RecyclerView through final fields instead of repeated lookups. Both inflate overloads end in
 * bind, which resolves every child once and either returns a fully filled instance or throws, so a
 * returned binding never holds a null view. The fields are set only in the private constructor and
 * are never reassigned.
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

public final class FragmentEmergencyContactsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bottomInfo;

  @NonNull
  public final TextView noItems;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentEmergencyContactsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bottomInfo, @NonNull TextView noItems, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.bottomInfo = bottomInfo;
    this.noItems = noItems;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmergencyContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmergencyContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params from the root's layout attributes,
    // while false leaves attaching to the flag below; a true flag with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_emergency_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmergencyContactsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error below.
    int id;
    missingId: {
      // Ids are checked in field order: with bottom_info present but no_items absent, the break
      // leaves id at R.id.no_items and recycler_view is never looked up.
      id = R.id.bottom_info;
      TextView bottomInfo = ViewBindings.findChildViewById(rootView, id);
      if (bottomInfo == null) {
        break missingId;
      }

      id = R.id.no_items;
      TextView noItems = ViewBindings.findChildViewById(rootView, id);
      if (noItems == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentEmergencyContactsBinding((LinearLayout) rootView, bottomInfo, noItems,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
