/*
 * Binds the launchpad layout, a ConstraintLayout root holding two TextViews and an
 * IndexFastScrollRecyclerView. Callers either inflate it or pass an existing view. bind looks up
 * each child by id in a fixed order and throws at the first one that is absent.
 */
package com.bribeno.connectplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.myinnos.alphabetsindexfastscrollrecycler.IndexFastScrollRecyclerView;
import com.bribeno.connectplus.R;

public final class FragmentLaunchpadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView logout;

  @NonNull
  public final IndexFastScrollRecyclerView recyclerView;

  @NonNull
  public final TextView requestAccess;

  private FragmentLaunchpadBinding(@NonNull ConstraintLayout rootView, @NonNull TextView logout,
      @NonNull IndexFastScrollRecyclerView recyclerView, @NonNull TextView requestAccess) {
    this.rootView = rootView;
    this.logout = logout;
    this.recyclerView = recyclerView;
    this.requestAccess = requestAccess;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLaunchpadBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container, so its layout_
    // attributes are not applied until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLaunchpadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_launchpad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLaunchpadBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error below.
    int id;
    missingId: {
      id = R.id.logout;
      TextView logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // findChildViewById is generic, so this assignment casts the found view; a view with this id
      // but of another type throws ClassCastException here instead of breaking out.
      IndexFastScrollRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.request_access;
      TextView requestAccess = ViewBindings.findChildViewById(rootView, id);
      if (requestAccess == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; bind given another kind of view that
      // still has all three ids fails with ClassCastException.
      return new FragmentLaunchpadBinding((ConstraintLayout) rootView, logout, recyclerView,
          requestAccess);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
