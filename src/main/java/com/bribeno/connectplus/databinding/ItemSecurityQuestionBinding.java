/*
 * Binds the item_security_question layout, rooted in a LinearLayout, to typed references for its
 * dropdown icon and question text. Both inflate methods inflate without attaching, optionally add
 * the root to the parent, and then call bind. bind can also wrap a view inflated elsewhere. It
 * looks up each child by id in a fixed order and stops at the first one absent. The final fields
 * point at the views found at bind time, so each inflated view needs its own binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bribeno.connectplus.R;

public final class ItemSecurityQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dropdownIcon;

  @NonNull
  public final TextView questionText;

  private ItemSecurityQuestionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView dropdownIcon, @NonNull TextView questionText) {
    this.rootView = rootView;
    this.dropdownIcon = dropdownIcon;
    this.questionText = questionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSecurityQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSecurityQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only supplies layout parameters, and attaching is done by addView below.
    // With attachToParent true, the parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_security_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSecurityQuestionBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error below.
    int id;
    missingId: {
      // The dropdown icon is checked before the question text. If both are missing, the error
      // names dropdown_icon.
      id = R.id.dropdown_icon;
      ImageView dropdownIcon = ViewBindings.findChildViewById(rootView, id);
      if (dropdownIcon == null) {
        break missingId;
      }

      id = R.id.question_text;
      TextView questionText = ViewBindings.findChildViewById(rootView, id);
      if (questionText == null) {
        break missingId;
      }

      // The root cast runs only after both lookups succeed. A root that is not a LinearLayout
      // throws ClassCastException here.
      return new ItemSecurityQuestionBinding((LinearLayout) rootView, dropdownIcon, questionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
