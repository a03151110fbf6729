/*
 * Binds the notifications list layout: a ConstraintLayout root with a FloatingActionButton, a
 * TextView, and two included sub-layouts. The included sub-layouts are exposed as their own
 * binding objects rather than as views. bind first finds each included root view under the top
 * view, then passes it to that layout's binding class. An instance is returned only when all four
 * lookups succeed; otherwise bind throws with the first missing id.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.bribeno.connectplus.R;

public final class FragmentNotificationsListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton create;

  @NonNull
  public final TextView filter;

  /**
   * Holds a nested binding, so callers reach the included layout's views through list's own
   * fields.
   */
  @NonNull
  public final ListFragmentBinding list;

  @NonNull
  public final LayoutNoNotificationsBinding noItems;

  /**
   * Private; bind supplies already-built nested bindings for list and noItems.
   */
  private FragmentNotificationsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton create, @NonNull TextView filter, @NonNull ListFragmentBinding list,
      @NonNull LayoutNoNotificationsBinding noItems) {
    this.rootView = rootView;
    this.create = create;
    this.filter = filter;
    this.list = list;
    this.noItems = noItems;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, since addView is called on it after
    // inflation.
    View root = inflater.inflate(R.layout.fragment_notifications_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationsListBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error below.
    int id;
    missingId: {
      id = R.id.create;
      FloatingActionButton create = ViewBindings.findChildViewById(rootView, id);
      if (create == null) {
        break missingId;
      }

      id = R.id.filter;
      TextView filter = ViewBindings.findChildViewById(rootView, id);
      if (filter == null) {
        break missingId;
      }

      id = R.id.list;
      // Typed as a plain View, because only the nested binding's bind relies on its concrete
      // class.
      View list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }
      // Any exception thrown inside ListFragmentBinding.bind is not caught here, so it propagates
      // out of this method as well.
      ListFragmentBinding binding_list = ListFragmentBinding.bind(list);

      // noItems is looked up only after list has been found and bound, so a missing list is
      // reported even if no_items is also absent.
      id = R.id.no_items;
      View noItems = ViewBindings.findChildViewById(rootView, id);
      if (noItems == null) {
        break missingId;
      }
      LayoutNoNotificationsBinding binding_noItems = LayoutNoNotificationsBinding.bind(noItems);

      // The cast assumes a ConstraintLayout root; any other type throws a ClassCastException.
      return new FragmentNotificationsListBinding((ConstraintLayout) rootView, create, filter,
          binding_list, binding_noItems);
    }
    // Covers only ids checked directly in this method; a failure inside either nested bind raises
    // that class's own error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
