/*
 * Binds a selection dialog layout: a LinearLayout root holding a title, a select-all label, a
 * close image, a finish button and a RecyclerView of entries. inflate creates the views and
 * optionally attaches the root to a parent, then delegates to bind. bind fetches the five children
 * by id in the order close, finish, list, select-all, title, and stops at the first one missing.
 * The binding holds only references; it adds no listeners or adapters of its own.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.bribeno.connectplus.R;

public final class DialogMultipleSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as ImageView, so callers get no button-specific API; clicks must be wired through the
   * plain View listener methods.
   */
  @NonNull
  public final ImageView closeAction;

  @NonNull
  public final MaterialButton finishAction;

  /**
   * Created without an adapter; the caller must set one before any rows can appear.
   */
  @NonNull
  public final RecyclerView groupsList;

  @NonNull
  public final TextView selectAllAction;

  @NonNull
  public final TextView titleLabel;

  private DialogMultipleSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeAction, @NonNull MaterialButton finishAction,
      @NonNull RecyclerView groupsList, @NonNull TextView selectAllAction,
      @NonNull TextView titleLabel) {
    this.rootView = rootView;
    this.closeAction = closeAction;
    this.finishAction = finishAction;
    this.groupsList = groupsList;
    this.selectAllAction = selectAllAction;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMultipleSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the null parent never reaches
    // addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMultipleSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_multiple_selection, parent, false);
    // Passing true with a null parent fails here with a NullPointerException, before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMultipleSelectionBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error below.
    int id;
    // Each lookup overwrites id before testing, so after a break the variable holds exactly the id
    // that failed.
    missingId: {
      id = R.id.close_action;
      ImageView closeAction = ViewBindings.findChildViewById(rootView, id);
      if (closeAction == null) {
        break missingId;
      }

      id = R.id.finish_action;
      MaterialButton finishAction = ViewBindings.findChildViewById(rootView, id);
      if (finishAction == null) {
        break missingId;
      }

      id = R.id.groups_list;
      RecyclerView groupsList = ViewBindings.findChildViewById(rootView, id);
      if (groupsList == null) {
        break missingId;
      }

      id = R.id.select_all_action;
      TextView selectAllAction = ViewBindings.findChildViewById(rootView, id);
      if (selectAllAction == null) {
        break missingId;
      }

      id = R.id.title_label;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; a layout whose root changes type makes this cast
      // throw ClassCastException.
      return new DialogMultipleSelectionBinding((LinearLayout) rootView, closeAction, finishAction,
          groupsList, selectAllAction, titleLabel);
    }
    // If the id has no name in these resources, getResourceName throws Resources.NotFoundException
    // instead of the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
