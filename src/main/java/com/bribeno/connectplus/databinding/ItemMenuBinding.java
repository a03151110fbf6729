/*
 * Binds the item_menu layout, exposing a badge view, an icon and a name text as typed fields.
 * inflate creates the view tree and calls bind. bind resolves badge, icon and name in that order,
 * throws a NullPointerException naming the first one absent, and otherwise wraps all three with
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

public final class ItemMenuBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so any widget with this ID satisfies bind; callers can only use View
   * methods on it without casting.
   */
  public final View menuItemBadge;

  public final ImageView menuItemIcon;

  public final TextView menuItemName;

  private ItemMenuBinding(ConstraintLayout rootView, View menuItemBadge, ImageView menuItemIcon,
      TextView menuItemName) {
    this.rootView = rootView;
    this.menuItemBadge = menuItemBadge;
    this.menuItemIcon = menuItemIcon;
    this.menuItemName = menuItemName;
  }

  @Override
  public @NonNull ConstraintLayout getRoot() {
    return rootView;
  }

  public static @NonNull ItemMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static @NonNull ItemMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only; attachment is done by hand below, and attachToParent
    // true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.item_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static @NonNull ItemMenuBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The badge is checked first, so if the badge and icon are both absent the message ends in
      // id/menuItemBadge.
      id = R.id.menuItemBadge;
      // As the target is View, any view type with this ID matches; a mismatch can only arise for
      // the icon and name lookups.
      View menuItemBadge = ViewBindings.findChildViewById(rootView, id);
      if (menuItemBadge == null) {
        break missingId;
      }

      id = R.id.menuItemIcon;
      ImageView menuItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuItemIcon == null) {
        break missingId;
      }

      id = R.id.menuItemName;
      TextView menuItemName = ViewBindings.findChildViewById(rootView, id);
      if (menuItemName == null) {
        break missingId;
      }

      // All three children are non-null here; the cast fails with ClassCastException if the top
      // element is not a ConstraintLayout.
      return new ItemMenuBinding((ConstraintLayout) rootView, menuItemBadge, menuItemIcon,
          menuItemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
