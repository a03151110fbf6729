/*
 * Gives typed access to a layout whose root is a LinearLayout holding a single RecyclerView. Both
 * inflate overloads end in bind, which looks up the list by id under the root and throws if it is
 * absent. A binding that is returned therefore has both fields non-null.
 */
package com.bribeno.connectplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bribeno.connectplus.R;

public final class DialogBottomSheetMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Assigned once by the constructor and never reassigned; no adapter or layout manager is
   * attached here.
   */
  @NonNull
  public final RecyclerView rvBottomSheetMenu;

  private DialogBottomSheetMenuBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvBottomSheetMenu) {
    this.rootView = rootView;
    this.rvBottomSheetMenu = rvBottomSheetMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomSheetMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomSheetMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false, so it only shapes the root's layout params; attaching
    // happens on the next line, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_bottom_sheet_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomSheetMenuBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error below.
    int id;
    missingId: {
      id = R.id.rv_bottom_sheet_menu;
      RecyclerView rvBottomSheetMenu = ViewBindings.findChildViewById(rootView, id);
      if (rvBottomSheetMenu == null) {
        break missingId;
      }

      // Throws ClassCastException if the root handed to bind is not a LinearLayout, even when the
      // list id is found below it.
      return new DialogBottomSheetMenuBinding((LinearLayout) rootView, rvBottomSheetMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
