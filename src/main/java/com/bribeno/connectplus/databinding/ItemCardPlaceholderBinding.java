/*
 * Binds the item_card_placeholder layout, giving callers its CardView container and ProgressBar as
 * typed fields. The constructor is private, so instances come only from inflate or bind. bind
 * checks that both children exist under the root before building the object, so a returned binding
 * never holds a null field.
 */
package com.bribeno.connectplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bribeno.connectplus.R;

public final class ItemCardPlaceholderBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final CardView containerCard;

  /**
   * Required child: a layout without it makes bind throw rather than leave this field null.
   */
  public final ProgressBar isLoadingIndicator;

  private ItemCardPlaceholderBinding(ConstraintLayout rootView, CardView containerCard,
      ProgressBar isLoadingIndicator) {
    this.rootView = rootView;
    this.containerCard = containerCard;
    this.isLoadingIndicator = isLoadingIndicator;
  }

  @Override
  public @NonNull ConstraintLayout getRoot() {
    return rootView;
  }

  public static @NonNull ItemCardPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  public static @NonNull ItemCardPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_card_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static @NonNull ItemCardPlaceholderBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.containerCard;
      // findChildViewById looks through the root's children and their subtrees, not the root, so
      // containerCard must be a descendant of the top element.
      CardView containerCard = ViewBindings.findChildViewById(rootView, id);
      if (containerCard == null) {
        break missingId;
      }

      id = R.id.isLoadingIndicator;
      ProgressBar isLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (isLoadingIndicator == null) {
        break missingId;
      }

      return new ItemCardPlaceholderBinding((ConstraintLayout) rootView, containerCard,
          isLoadingIndicator);
    }
    // The id left in the variable is the one whose lookup failed; for example, if only the
    // progress bar is absent, the message ends with id/isLoadingIndicator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
